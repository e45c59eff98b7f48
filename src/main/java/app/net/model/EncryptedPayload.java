/*
 * Request body wrapper that serializes to JSON as one data field holding the ciphertext.
 */
package app.net.model;

public class EncryptedPayload {
    private String data;

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
