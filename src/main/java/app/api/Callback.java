package app.api;

/**
 * Receives the Response that ApiService's handlers build for a service call.
 */
public abstract class Callback<T> {
    public abstract void onResult(Response<T> res);
}
