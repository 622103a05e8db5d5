// Stand-in for the outside location SDK interface com.baidu.location.BDLocationListener (not served here): told each fix
// of a LocationClient, on the main thread.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
