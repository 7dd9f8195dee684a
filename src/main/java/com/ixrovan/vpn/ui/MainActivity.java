/*
 * Hosts the app's screens and owns the VPN wrapper, the progress dialog and the Play billing
 * client that the fragments reach through it. onCreate wires LiveData observers. A true
 * loadingState signs the user out of Google, returns to the splash screen and disconnects, while
 * the wrapper's connected and state values are copied into SessionManager for other screens to
 * read. The billing client is created lazily and reconnects through startBillingConnection;
 * successful setup sets PurchaseManager.loading to true, and purchase updates arriving at b go to
 * PurchaseManager. The VPN service is bound only between onResume and onPause.
 */
package com.ixrovan.vpn.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import b.b.k.l_2;

import c.c.a.a.n;
import c.c.a.a.o;
import c.c.a.a.p;
import c.c.a.a.s;
import c.j.a.b.b.a.g.d.h_2;
import c.j.a.b.b.a.g.d.k_2;
import c.j.a.b.e.m.h0;

import d.a.a.h.x;

import app.core.AnalyticsLogger;
import app.core.PurchaseManager;
import app.core.SessionManager;
import app.ui.progress.ProgressDialogHolder;
import app.model.ServerCredentials;

import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.ixrovan.openvpn.IxroVanVPN;
import com.ixrovan.vpn.R;

import io.swagger.client.model.Server;

import java.util.List;

public class MainActivity extends l_2 implements s {

    /**
     * Created in onCreate, bound in onResume, unbound in onPause and detached from the status hub
     * in onDestroy.
     */
    public IxroVanVPN vpn;
    public ProgressDialogHolder progressDialogHolder;
    /**
     * Stays null until getBillingClient first runs, so read it through that method rather than
     * directly.
     */
    public c.c.a.a.b_2 billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AnalyticsLogger.logEvent("login", null);

        vpn = new IxroVanVPN(this, getApplicationContext());

        progressDialogHolder = new ProgressDialogHolder(this);
        // Called for its side effect: creating the client here starts the billing connection as
        // soon as the activity exists.
        getBillingClient();

        // Lays content out behind the status bar; together with the transparent colour set below,
        // screens draw edge to edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Only a non-null true value acts, and null and false are ignored. The steps run in order:
        // hide the dialog, sign out of Google, move the main host to the splash screen, then
        // disconnect the VPN.
        SessionManager.getInstance().loadingState.a(this, (Boolean isLoading) -> {
            if ((isLoading == null) || (!isLoading))
                return;

            setLoadingVisible(false);

            // disconnect from Google Account
            c.j.a.b.b.a.g.b_2 client = SessionManager.getInstance().getSignInClient(this);

            GoogleApiClient apiClient = client.g;
            Context applicationContext = client.a;

            // When c() returns 3, an already-completed result carrying Status.f is used and no
            // call goes through apiClient; otherwise the k_2 call is issued on apiClient.
            boolean signOutImmediately = client.c() == 3;

            h_2.a.a("Signing out");
            h_2.a(applicationContext);
            // The chosen result is passed to s.a with a new h0, and its outcome is not checked
            // here.
            c.j.a.b.e.m.s.a(signOutImmediately ? a.a.b.b.a_2.a(Status.f, apiClient) : apiClient.b(new k_2(apiClient)), new h0());

            a.a.b.b.a_2.a(this, R.id.mainFragment).a(new b.s.a_2(R.id.action_to_splashFragment));

            vpn.disconnect();
        });

        vpn.getConnectedState().a(this, (Boolean connected) -> {
            // Skips null, so flagState only ever receives a real true or false.
            if (connected == null) return;

            SessionManager.getInstance().flagState.b(connected);
        });

        // Forwarded without a null check, unlike the connected value above, so null states reach
        // SessionManager as well.
        vpn.getState().a(this, connectionState -> {
            SessionManager.getInstance().connectionState.b(connectionState);
        });

    }

    /**
     * Creates the client and starts its connection only while the field is null; later calls
     * return the same instance, so each client is connected from here once.
     */
    public c.c.a.a.b_2 getBillingClient() {
        if (billingClient == null) {
            billingClient = new BillingClientImpl(this, 0, 0, true, this);
            startBillingConnection();
        }
        return billingClient;
    }

    public final void startBillingConnection () {
        // The disconnect callback re-enters this method, which reads the field again, so a
        // reconnect always targets the current client.
        c.c.a.a.b_2 client = this.billingClient;
        c.c.a.a.l_2 listener = new c.c.a.a.l_2() {
            @Override
            public void a(n billingResult) {
                // A code of 0 marks a ready client; any other code leaves PurchaseManager.loading
                // untouched.
                if (billingResult.a == 0) {
                    // The BillingClient is ready.
                    PurchaseManager.getInstance().loading.b(true);
                }
            }
            @Override
            public void a() {
                // Reconnect when the billing service disconnects.
                startBillingConnection();
            }
        };
        BillingClientImpl impl = (BillingClientImpl) client;
        n result;
        // Setup runs directly against the client's fields. A ready client, a client already
        // connecting (state 1) and a closed one (state 3) each report a fixed result to the
        // listener without binding.
        if (impl.a()) {
            c.c.a.b.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            result = o.k;
        } else {
            int state = impl.a;
            if (state == 1) {
                c.c.a.b.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                result = o.c_4;
            } else if (state == 3) {
                c.c.a.b.a_2.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                result = o.l;
            } else {
                // Marking the client as connecting before binding makes a second call during setup
                // take the state 1 branch.
                impl.a = 1;
                c.c.a.a.a_2 broadcastManager = impl.d;
                c.c.a.a.a_2.b_2 receiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps the purchases-updated receiver from being registered twice across
                // reconnects.
                if (!receiver.b) {
                    context.registerReceiver(broadcastManager.b, filter);
                    receiver.b = true;
                }
                c.c.a.b.a_2.a("BillingClient", "Starting in-app billing setup.");
                impl.i = impl.new b_2(listener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is tried, and only if it belongs to the Play
                // Store package and has a class name.
                List<ResolveInfo> services = impl.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ResolveInfo info = services.get(0);
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = info.serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent bindIntent = new Intent(intent);
                            bindIntent.setComponent(component);
                            bindIntent.putExtra("playBillingLibraryVersion", impl.b);
                            // After a successful bind the listener is not called here; the outcome
                            // arrives later through impl.i.
                            if (impl.e.bindService(bindIntent, impl.i, Context.BIND_AUTO_CREATE)) {
                                c.c.a.b.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        c.c.a.b.a_2.b("BillingClient", message);
                    }
                }
                // Reached when no service resolves, its info is null, the package does not match
                // or the bind fails. The state returns to 0 so a later call can try again.
                impl.a = 0;
                c.c.a.b.a_2.a("BillingClient", "Billing service unavailable on device.");
                result = o.b;
            }
        }
        // Every synchronous outcome ends here; a successful bind returns earlier and never reaches
        // this call.
        listener.a(result);
    }

    public void setLoadingVisible(boolean visible) {
        // Showing needs the dialog to be hidden and the activity not finishing. Hiding dismisses
        // the dialog and stops the animation with no such checks.
        if ((visible) && (!progressDialogHolder.progressDialog.isShowing()) && (!isFinishing())) {
            progressDialogHolder.progressDialog.show();
            progressDialogHolder.animationView.f();
        } else if (!visible) {
            progressDialogHolder.progressDialog.dismiss();
            progressDialogHolder.animationView.a();
        }
    }

    public void connectVpn(Server server) {
        ServerCredentials serverCredentials = server.getCredentials();
        // Does nothing unless the server has credentials and its status is RUNNING, and no error
        // is reported in that case.
        if ((serverCredentials != null) && (server.getStatus() == Server.StatusEnum.RUNNING)) {
            String config = serverCredentials.getConfig();
            String username = serverCredentials.getUsername();
            String password = serverCredentials.getPassword();
            vpn.importConfig(username, password, config);
        }
    }

    @Override
    public void b (n billingResult, List<p> purchases) {
        PurchaseManager.getInstance().onPurchasesUpdated(billingResult, purchases);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the first element of the list reached from the fragment at
        // R.id.mainFragment, so that list must not be empty. Nothing is forwarded when the
        // fragment is absent.
        Fragment mainFragment = h().b(R.id.mainFragment);
        if (mainFragment != null) {
            mainFragment.n().k().get(0).a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Binding only while in the foreground ties the service connection to the visible
        // activity.
        vpn.unbindVpnService();
    }

    @Override
    public void onResume() {
        super.onResume();
        vpn.bindVpnService();
    }

    /**
     * Takes the wrapper out of the status hub, so the hub no longer holds this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        x.b((x.d_2) vpn);
        vpn.unregisterStateListener();
    }

    public void disconnectVpn () {
        // Goes through toggleConnection; no separate disconnect call is made here.
        vpn.toggleConnection();
    }
}
