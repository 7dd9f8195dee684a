/*
 * Schedules server reads on a main-thread handler; each read reschedules itself while the answer
 * is not RUNNING, and a failed read ends the polling.
 */
package app.vpn.viewmodel;

import android.os.Handler;
import android.os.Looper;

import app.api.Callback;
import app.api.Response;
import app.api.ServerService;
import app.sdk.common.viewmodel.BaseViewModel;

import b.o.o;

import io.swagger.client.model.Server;

/**
 * Polls the server by id until it is RUNNING; every answer is published in serverState.
 */
public class VPNViewModel extends BaseViewModel {
    /**
     * Milliseconds between an answer and the next read, as postDelayed takes them.
     */
    public static final long POLL_INTERVAL = 5000L;

    public o<Server> serverState = new o<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    public void startStatusPolling(Server server, long delay) {
        // Checked on every answer too, so a RUNNING answer is handed to serverState and then ends
        // the loop; a null status keeps polling.
        if (server.getStatus() == Server.StatusEnum.RUNNING) {
            return;
        }
        handler.postDelayed(() -> ServerService.getInstance().fetchServersByRegion(server.getId(),
                new Callback<Server>() {
                    @Override
                    public void onResult(Response<Server> res) {
                        if (!res.success) {
                            // No read is scheduled after a failure.
                            error.b(res.error);
                            return;
                        }
                        serverState.b(res.data);
                        startStatusPolling(res.data, POLL_INTERVAL);
                    }
                }), delay);
    }
}
