package app.model;

/**
 * The body of an API error answer. Code 2000 means the session is no longer valid.
 */
public class ApiError {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
