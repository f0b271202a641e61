/*
 * Reads the Google advertising id by binding to the Play services advertising-id service and
 * making raw Binder transactions. getAdvertisingId calls fetchAdInfo, which refuses the main
 * thread, needs the Play Store package and binds the service. It then waits on
 * AdIdServiceConnection for the binder and reads the id and limit-tracking flag through
 * AdIdServiceProxy before unbinding. The id is returned only when tracking is not limited; any
 * failure gives null.
 */
package com.netease.htprotect.advertising;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AdvertisingIdUtil {
    public static class AdInfo {
        private static boolean initialized;
        private static String sdkPackage = "com.netease.htprotect";
        private static String buildType = "release";
        private static String region = "hostCn";
        private static String version = "5.3.5";

        private String advertisingId;
        private boolean limitAdTracking;

        public AdInfo() {}

        /**
         * Used by fetchAdInfo to package the two values read from the service.
         */
        AdInfo(String advertisingId, boolean isLimitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = isLimitAdTrackingEnabled;
        }


        private String getAdvertisingId() {
            return advertisingId;
        }

        private boolean isLimitAdTracking() {
            return limitAdTracking;
        }
    }

    final static class AdIdServiceProxy implements IInterface {
        private final IBinder remote;

        public AdIdServiceProxy(IBinder remote) {
            this.remote = remote;
        }

        public final IBinder asBinder() {
            return this.remote;
        }

        /**
         * Transaction code 1 sends only the interface token and reads one string back.
         * readException rethrows an error raised by the service, and both parcels are recycled
         * even on failure.
         */
        public final String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return id;

        }

        // The argument is not sent; the request always carries 1.
        public final boolean isLimitAdTracking(boolean limitTracking) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean limitAdTracking;
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                data.writeInt(1);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int from the reply means tracking is limited.
                limitAdTracking = 0 != reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }

            return limitAdTracking;
        }
    }

    final static class AdIdServiceConnection implements ServiceConnection {
        /**
         * Makes waitForBinder single-use; a second call throws IllegalStateException.
         */
        private boolean taken = false;

        /**
         * Capacity-one queue that hands the binder from the connection callback to the thread
         * blocked in waitForBinder.
         */
        private final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);

        private long timeoutMillis;

        public AdIdServiceConnection(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }

        public final IBinder waitForBinder() throws InterruptedException {
            if (this.taken) {
                throw new IllegalStateException();
            } else {
                this.taken = true;
                // Returns null if no binder arrives within timeoutMillis. The proxy call on a null
                // binder then throws, and getAdvertisingId turns that into null.
                return (IBinder) this.binderQueue.poll(this.timeoutMillis, TimeUnit.MILLISECONDS);
            }
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // An interrupt here is swallowed, so the waiting side simply times out.
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }
    }


    // The timeout argument is ignored; a fixed 2000 ms is used.
    public static String getAdvertisingId(Context context, long timeoutMillis) {
        try {
            AdInfo adInfo = fetchAdInfo(context, 2000L);
            // With limited tracking the id is withheld and the method falls through to null.
            if (!adInfo.isLimitAdTracking()) {
                return adInfo.getAdvertisingId();
            }
        } catch (Exception e) {
        }
        return null;
    }

    private static AdInfo fetchAdInfo(Context context, long timeoutMillis) throws Exception {
        // Waiting for the binder blocks. Connection callbacks normally arrive on the main thread,
        // so waiting there would only stall and time out.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Google Play Services info can't be accessed from the main thread");
        }
        try {
            // Throws if the Play Store package is not installed; the exception is rethrown to the
            // caller.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            throw e;
        }

        AdIdServiceConnection connection = new AdIdServiceConnection(timeoutMillis);
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // If binding fails, an IOException is thrown. Otherwise the finally block unbinds whether
        // or not the reads succeed.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                AdIdServiceProxy adIdServiceProxy = new AdIdServiceProxy(connection.waitForBinder());
                return new AdInfo(adIdServiceProxy.getId(), adIdServiceProxy.isLimitAdTracking(true));
            } catch (Exception e) {
                throw e;
            } finally {
                context.unbindService(connection);
            }
        } else {
            throw new IOException("Google Play connection failed");
        }

    }
}
