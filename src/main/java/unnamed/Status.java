/*
 * The three states a Resource can report: success, error or loading.
 */
package unnamed;

public enum Status {
    SUCCESS, ERROR, LOADING;

    private Status() {
    }
}
