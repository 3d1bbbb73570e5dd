/*
 * Contract for a side sheet that accepts callbacks of type C and exposes an integer state.
 */
package com.google.android.material.sidesheet;

public interface SideSheetDelegate<C extends SideSheetCallback> extends listener.SideSheetListener{
    void addCallback(C callback);
    void setState(int state);
    int getState();
}
