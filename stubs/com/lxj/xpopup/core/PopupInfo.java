// Small stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served here): the options the app sets.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
}
