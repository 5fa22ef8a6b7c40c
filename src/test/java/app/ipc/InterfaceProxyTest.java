/*
 * Runs InterfaceProxy against an in-process Binder that doubles an int. It checks that transact
 * returns the reply ready to read and that an exception written into the reply is rethrown to the
 * caller.
 */
package app.ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterfaceProxyTest {

    static class Doubler extends InterfaceProxy {
        Doubler() {
            // enforceInterface passes only when the parcel starts with this same descriptor, which
            // newParcelWithToken writes.
            super(new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    data.enforceInterface("IDoubler");
                    int x = data.readInt();
                    if (x < 0) {
                        // Writing the exception instead of a result is what makes the caller's
                        // side throw, with the message carried across.
                        reply.writeException(new IllegalArgumentException("negative"));
                    } else {
                        reply.writeNoException();
                        reply.writeInt(2 * x);
                    }
                    return true;
                }
            }, "IDoubler");
        }

        int twice(int x) throws RemoteException {
            Parcel data = newParcelWithToken();
            data.writeInt(x);
            // transact has already consumed the reply's exception header, so the next int is the
            // result: 21 comes back as 42, while -1 throws.
            return transact(data).readInt();
        }
    }

    @Test
    public void replyIsRead_exceptionInReplyIsThrown() throws Exception {
        assertEquals(42, new Doubler().twice(21));
        assertEquals("negative", assertThrows(IllegalArgumentException.class, () -> new Doubler().twice(-1)).getMessage());
    }
}
