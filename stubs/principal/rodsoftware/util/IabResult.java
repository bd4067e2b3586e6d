// Stand-in for the result type of the Google Play in-app billing helper (IabResult): a response
// code and its message. Code 0 is the only success.
package principal.rodsoftware.util;

public class IabResult {

    public static final int OK = 0;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isFailure() {
        return response != OK;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
