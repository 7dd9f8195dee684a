// Stand-in for Material Dialogs' MaterialDialog (shortened name c.a.a.g_2): title, content and a positive button built in code.
package c.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class g_2 extends Dialog {
    public final TextView title;
    public final TextView content;
    public final Button positiveButton;

    public g_2(a_2 builder) {
        super(builder.a);
        Context context = builder.a;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        if (builder.K == q.LIGHT) layout.setBackgroundColor(Color.WHITE);
        title = new TextView(context);
        title.setText(builder.b_4);
        title.setTextSize(20);
        if (builder.c != 0) title.setTextColor(context.getColor(builder.c));
        content = new TextView(context);
        content.setText(builder.d);
        if (builder.e != 0) content.setTextColor(context.getColor(builder.e));
        positiveButton = new Button(context);
        positiveButton.setText(builder.m);
        // The callback runs first, then the dialog closes.
        positiveButton.setOnClickListener(v -> {
            if (builder.A != null) builder.A.a(this, b_2.POSITIVE);
            // Dismisses after every positive click, whereas Material Dialogs dismisses only while
            // the builder's auto-dismiss is on; this builder has no such setting.
            dismiss();
        });
        layout.addView(title);
        layout.addView(content);
        layout.addView(positiveButton);
        setContentView(layout);
    }

    // A button callback.
    public interface j {
        void a(g_2 dialog, b_2 which);
    }

    // The builder: title b_4, content d, positive text m and callback A, theme K.
    public static class a_2 {
        public final Context a;
        public q K;
        public CharSequence b_4;
        public CharSequence d;
        public CharSequence m;
        public j A;
        public int c;
        public int e;

        public a_2(Context context) {
            a = context;
        }

        public a_2 b(int titleColorRes) {
            c = titleColorRes;
            return this;
        }

        public a_2 a(int contentColorRes) {
            e = contentColorRes;
            return this;
        }

        public a_2 a(CharSequence content) {
            d = content;
            return this;
        }
    }
}
