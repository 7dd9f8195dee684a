package app.vpn.nav;

// Marker type taken by the action constructors leaving this fragment.
public class SplashFragmentDirections {
}
