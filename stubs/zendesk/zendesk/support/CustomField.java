/*
 * Stands in for zendesk.support.CustomField of the Zendesk Support SDK (not served by any
 * registry): one ticket field, its numeric field id and the value sent with a request.
 */
package zendesk.support;

public class CustomField {

    private final Long id;
    private final String value;

    public CustomField(Long id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public String toString() {
        return id + ": " + value;
    }
}
