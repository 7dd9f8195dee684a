package app.model;

public class InitResponse {
    private User user;

    /** Null when the request carried no token. */
    public User getUser() {
        return user;
    }
}
