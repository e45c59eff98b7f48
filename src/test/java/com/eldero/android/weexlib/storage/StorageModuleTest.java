/*
 * Checks that the module names DHStorage and storage use one store. An item is set through one
 * name and read back through the other, then removed through one name and read again through the
 * other.
 */
package com.eldero.android.weexlib.storage;

import static org.junit.Assert.assertEquals;

import com.eldero.android.weexlib.intent.WXPageActivity;
import com.eldero.android.weexlib.intent.WeexPages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StorageModuleTest {

    /**
     * Returns the data field of the first answer. The module has to answer synchronously, because
     * get(0) on the still-empty list would throw.
     */
    private static Object data(WXPageActivity page, String module, String method, String args) {
        return ((Map<?, ?>) WeexPages.call(page, module, method, args).get(0)).get("data");
    }

    @Test
    public void bothStorageNamesKeepTheirItemsInTheEngineStore() {
        WeexPages.initEngine();
        WXPageActivity page = WeexPages.open("https://gov-app.example/weex/home.js", "");

        WeexPages.call(page, "DHStorage", "setItem", "[\"font-delta\",\"2\"]");
        assertEquals("2", data(page, "storage", "getItem", "[\"font-delta\"]"));

        WeexPages.call(page, "storage", "removeItem", "[\"font-delta\"]");
        // A removed key is expected to read back as the string undefined, not as null.
        assertEquals("undefined", data(page, "DHStorage", "getItem", "[\"font-delta\"]"));
    }
}
