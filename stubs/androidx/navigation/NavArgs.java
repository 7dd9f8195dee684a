// Stand-in for androidx's NavArgs: marks a destination's argument class.
package androidx.navigation;

public interface NavArgs {
}
