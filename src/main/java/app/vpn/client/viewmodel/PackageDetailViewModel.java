package app.vpn.client.viewmodel;

import app.sdk.common.viewmodel.BaseViewModel;

/**
 * The package detail screen only shows its argument; it has no state of its own.
 */
public class PackageDetailViewModel extends BaseViewModel {
}
