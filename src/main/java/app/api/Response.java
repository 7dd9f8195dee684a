/*
 * Result passed to callbacks. success is true only when built from data; both error constructors
 * leave it false.
 */
package app.api;

public class Response<T> {
    public boolean success;
    public String error;
    public T data;

    public Response(T data) {
        this.data = data;
        this.success = true;
    }

    public Response(String error) {
        this.error = error;
    }

    public Response(String error, int code) {
        this.error = error;
    }

}
