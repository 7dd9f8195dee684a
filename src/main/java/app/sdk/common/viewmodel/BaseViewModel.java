package app.sdk.common.viewmodel;

import b.o.o;

/**
 * State every screen observes through BaseFragment: the loading dialog, errors and messages.
 */
public class BaseViewModel {
    public o<Boolean> loadingState = new o<>();
    public o<String> error = new o<>();
    public o<String> message = new o<>();
}
