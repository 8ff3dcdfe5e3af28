/*
 * Binder interface identified by a fixed descriptor string. OaidStub is the service side: it
 * attaches itself under that descriptor, so asInterface on its own binder in the same process
 * returns the stub directly. Any other binder is wrapped in OaidProxy, which only keeps the remote
 * binder. A null binder gives null.
 */
package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OaidService extends IInterface {

    public static abstract class OaidStub extends Binder implements OaidService {
        private static final String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";

        /**
         * Attaches this service under the descriptor, so asInterface on this binder in the same
         * process finds it.
         */
        public OaidStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static OaidService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface finds an object only for a binder in this process that was
                // attached under the same descriptor.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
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
