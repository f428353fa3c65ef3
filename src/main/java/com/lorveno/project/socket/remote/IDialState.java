/*
 * Defines a one-method callback through which a service pushes a state string back to its client
 * across processes. The side that receives calls extends DialStateStub and implements notifyState.
 * The side that holds the binder wraps it with asInterface, getting the object itself in the same
 * process or a DialStateProxy otherwise. The proxy writes the interface token and the string and
 * sends transaction 1. The stub's onTransact checks the token, reads the string in the same order
 * and calls notifyState.
 */
package com.lorveno.project.socket.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 服务器回调客户端
 *
 */
public interface IDialState extends IInterface{

    void notifyState(String str) throws RemoteException;


    abstract class DialStateStub extends Binder implements IDialState
    {
        public DialStateStub()
        {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly and no parcel is built.
            attachInterface(this, "com.lorveno.project.socket.aidl.IDialState");
        }

        public static IDialState asInterface(IBinder obj)
        {
            // A null binder gives a null callback rather than a proxy, which is how a caller's
            // missing listener stays null.
            if (obj == null)
                return null;

            IInterface iin = obj.queryLocalInterface("com.lorveno.project.socket.aidl.IDialState");
            if (((iin != null) && (iin instanceof IDialState))){
                return ((IDialState)iin);
            }

            return new IDialState.DialStateStub.DialStateProxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            switch (code)
            {
                case 1:
                    // Throws if the token at the head of the parcel is not this descriptor, so a
                    // parcel meant for another interface is not read as a state string.
                    data.enforceInterface("com.lorveno.project.socket.aidl.IDialState");
                    String str = data.readString();
                    notifyState(str);
                    reply.writeNoException();
                    return true;
                // Replies with the descriptor only, with no token check, so the binder can be
                // asked which interface it serves.
                case 1598968902:
                    reply.writeString("com.lorveno.project.socket.aidl.IDialState");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class DialStateProxy implements IDialState
        {
            private IBinder binder;

            DialStateProxy(IBinder binder)
            {
                this.binder = binder;
            }

            public void notifyState(String state) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.IDialState");
                    data.writeString(state);
                    // Flags 0 makes the caller wait until notifyState has run on the other side.
                    this.binder.transact(1, data, reply, 0);
                    // Rethrows here any exception the stub reported in place of writeNoException.
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder()
            {
                return this.binder;
            }
        }
    }
}
