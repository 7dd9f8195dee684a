// Stand-in for Material Dialogs' theme enum (shortened name c.a.a.q).
package c.a.a;

public enum q {
    LIGHT
}
