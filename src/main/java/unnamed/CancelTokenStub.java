package unnamed;

// The cancel token that the service returns with a current-location request.
public final class CancelTokenStub {
    // ICancelToken's cancel() transaction code.
    public static final int code = 2;
}
