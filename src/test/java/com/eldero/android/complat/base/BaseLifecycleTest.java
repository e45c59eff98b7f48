/*
 * Checks the order in which BaseActivity and BaseFragment call their subclass hooks, and what they
 * release at the end. Each recording subclass appends a name to calls as a hook runs. The first
 * view hook also notes whether the view binding has already filled message (" bound") and whether
 * the presenter already holds this screen as view and lifecycle (" attached"). Destroying the
 * activity, or removing the fragment, must detach the presenter and unbind the views.
 */
package com.eldero.android.complat.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.Unbinder;
import butterknife.internal.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseLifecycleTest {

    @Test
    public void activityBindsAttachesThenRunsHooksInOrderAndReleasesOnDestroy() {
        // setup() runs create, start and resume, so every creation hook has run before the list is
        // read.
        ActivityController<RecordingActivity> controller = Robolectric.buildActivity(RecordingActivity.class).setup();
        RecordingActivity activity = controller.get();
        assertEquals(Arrays.asList("createPresenter", "initView bound attached", "initViews",
                "initEvents", "initListeners", "initData", "loadData", "onInitFinished"), activity.calls);

        // Pause and stop come before destroy as in a real shutdown, and the release is checked
        // only after destroy.
        controller.pause().stop().destroy();
        assertNull(activity.presenter.getView());
        assertNull(activity.message);
    }

    @Test
    public void fragmentBindsAttachesThenRunsHooksInOrderAndReleasesWithItsView() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingFragment fragment = new RecordingFragment();
        // commitNow attaches the fragment synchronously, so its view and all its hooks have run
        // when the list is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(Arrays.asList("setPresenter", "initView(view) bound attached", "initView",
                "bindListeners", "initData", "loadData", "loadCacheSize"), fragment.calls);

        // Removing the fragment destroys its view; the presenter and the binding must be released
        // at that point.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(fragment.presenter.getView());
        assertNull(fragment.message);
    }

    /**
     * Adds nothing, so what the tests observe is the base presenter's own attach and detach.
     */
    public static class RecordingPresenter extends BasePresenter<Object, Object> {
    }

    public static class RecordingActivity extends BaseActivity<RecordingPresenter> {
        final List<String> calls = new ArrayList<>();
        TextView message;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Set before super.onCreate, so the theme is in place for whatever the base class
            // inflates there.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getLayoutResId() {
            // Any layout holding a TextView with id complat_loading_message works, since both
            // bindings look up that view and fail if it is missing.
            return R.layout.complat_dialog_loading;
        }

        @Override
        public void createPresenter() {
            calls.add("createPresenter");
            // initView below expects this presenter to be attached by the time it runs, so it must
            // be assigned here.
            presenter = new RecordingPresenter();
        }

        @Override
        protected void initView() {
            calls.add("initView" + (message != null ? " bound" : "")
                    + (presenter.getView() == this && (Object) presenter.getLifecycle() == this ? " attached" : ""));
            // Shows that the presenter can already bind a stream to the activity's DESTROY event
            // while the views are being set up.
            assertNotNull(presenter.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY));
        }

        @Override
        protected void initViews() {
            calls.add("initViews");
        }

        @Override
        protected void initEvents() {
            calls.add("initEvents");
        }

        @Override
        protected void initListeners() {
            calls.add("initListeners");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void loadData() {
            calls.add("loadData");
        }

        @Override
        public void onInitFinished() {
            calls.add("onInitFinished");
        }
    }

    /**
     * Written in the style of the generated bindings the app's screens use.
     */
    public static class RecordingActivity_ViewBinding implements Unbinder {
        private RecordingActivity target;

        /**
         * ButterKnife finds a binding by the target class's name plus _ViewBinding, so this nested
         * class has exactly that name; the constructor fills message from the inflated view.
         */
        public RecordingActivity_ViewBinding(RecordingActivity target, View source) {
            this.target = target;
            target.message = Utils.findRequiredViewAsType(source, R.id.complat_loading_message, "field 'message'", TextView.class);
        }

        @Override
        public void unbind() {
            // Clearing message is what the release assertions detect.
            target.message = null;
            target = null;
        }
    }

    public static class RecordingFragment extends BaseFragment<RecordingPresenter> {
        final List<String> calls = new ArrayList<>();
        TextView message;

        @Override
        protected int getContentViewId() {
            return R.layout.complat_dialog_loading;
        }

        @Override
        public void setPresenter() {
            calls.add("setPresenter");
            presenter = new RecordingPresenter();
        }

        @Override
        protected void initView(View view) {
            calls.add("initView(view)" + (message != null ? " bound" : "")
                    + (presenter.getView() == this && (Object) presenter.getProvider() == this ? " attached" : ""));
            // FragmentEvent.DESTROY must already be bindable when the view is first handed over.
            assertNotNull(presenter.getProvider().bindUntilEvent(FragmentEvent.DESTROY));
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        public void bindListeners(View view) {
            calls.add("bindListeners");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void loadData() {
            calls.add("loadData");
        }

        @Override
        public void loadCacheSize() {
            calls.add("loadCacheSize");
        }
    }

    public static class RecordingFragment_ViewBinding implements Unbinder {
        private RecordingFragment target;

        public RecordingFragment_ViewBinding(RecordingFragment target, View source) {
            this.target = target;
            target.message = Utils.findRequiredViewAsType(source, R.id.complat_loading_message, "field 'message'", TextView.class);
        }

        @Override
        public void unbind() {
            target.message = null;
            target = null;
        }
    }
}
