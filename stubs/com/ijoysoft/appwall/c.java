// Stand-in for the app-wall ad SDK's callback interface; the real SDK is not available here.
package com.ijoysoft.appwall;

public interface c {
    void a(String str);
}
