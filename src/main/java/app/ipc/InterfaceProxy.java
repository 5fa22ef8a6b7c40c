/*
 * Base for a hand-written Binder client: subclasses build a request with newParcelWithToken, fill
 * it and pass it to transact, which sends it to the wrapped binder and returns the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface
{
    private final IBinder binder;
    private final String descriptor;

    protected final Parcel newParcelWithToken()
    {
        Parcel parcel = Parcel.obtain();
        // The interface token lets the receiving side check the descriptor before it reads any
        // arguments.
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Every call uses FIRST_CALL_TRANSACTION with flags 0, a blocking two-way call. The data
     * parcel is always recycled in finally, and on success the caller owns the reply and must
     * recycle it.
     */
    protected final Parcel transact(Parcel data) throws RemoteException
    {
        Parcel reply = Parcel.obtain();

        try
        {
            this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // readException rethrows an exception written by the remote side, so a failed remote
            // call reaches the catch, where the reply is recycled.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e)
        {
            reply.recycle();
            throw e;
        } finally
        {
            data.recycle();
        }
    }

    protected InterfaceProxy(IBinder binder, String descriptor)
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder()
    {
        return this.binder;
    }
}
