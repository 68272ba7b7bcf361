// Stand-in for vivo push's switch callback.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
