// Stand-in for Material Dialogs' DialogAction (shortened name c.a.a.b_2): which button was pressed.
package c.a.a;

public enum b_2 {
    POSITIVE
}
