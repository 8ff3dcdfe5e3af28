package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OaidService extends IInterface {

    public static abstract class OaidStub extends Binder implements OaidService {

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and a
         * proxy otherwise.
         */
        public static OaidService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // The descriptor must match the one the remote service registers.
                IInterface iin = obj.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                return (iin != null && iin instanceof OaidService) ?
                        (OaidService) iin : new OaidProxy(obj);
            }
        }

        public static class OaidProxy implements OaidService {

            public OaidProxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public IBinder mRemote;
        }
    }
}
