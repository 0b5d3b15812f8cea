// Stand-in for the app-wall ad SDK: it shows no wall and calls nothing back.
package com.ijoysoft.appwall;

import android.content.Context;

public final class AppWall {
    public AppWall(Context context, c callback) {
    }

    public void handle(String str) {
    }
}
