/*
 * Saved view state that carries one int, b, in a Parcel after the base View state.
 */
package com.dd.processbutton;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import c.g.a.a_2;

public class ProcessButton$SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<ProcessButton$SavedState> CREATOR = new Parcelable.Creator<ProcessButton$SavedState>() {
        @Override
        public ProcessButton$SavedState createFromParcel(Parcel in) {
            // createFromParcel passes null as the marker, because the constructor reads nothing
            // from it.
            return new ProcessButton$SavedState(in, null);
        }

        @Override
        public ProcessButton$SavedState[] newArray(int size) {
            return new ProcessButton$SavedState[size];
        }
    };

    public int b;

    public ProcessButton$SavedState(Parcel in, a_2 marker) {
        // Reads in the order writeToParcel wrote: the base state first, then b. Swapping the two
        // would misread the int.
        super(in);
        this.b = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.b);
    }

}
