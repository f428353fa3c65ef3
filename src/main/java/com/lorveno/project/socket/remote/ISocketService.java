/*
 * Declares ten remote calls on the socket service and carries them over a Binder. The service
 * extends SocketServiceStub, and asInterface gives a caller that object itself in the same process
 * or a SocketServiceProxy around the remote binder. Each remote call in the proxy writes the
 * interface token and its arguments into pooled Parcels, runs a blocking transact with a fixed
 * code, and rethrows any remote exception. onTransact maps the same code back to the method,
 * reading arguments in write order, so codes and argument order must stay in step: start 1, stop
 * 2, heartbeat 3, sendRequest 4, connect 5, sendCode 6, sendMessage 7, sendBatch 8, sendStrings 9,
 * disconnect 10.
 */
package com.lorveno.project.socket.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ISocketService extends IInterface{
    void sendCode(int code) throws RemoteException;
    void sendMessage(int id, String message) throws RemoteException;
    void sendRequest(int id, String message, IDialState listener) throws RemoteException;
    void sendBatch(List<String> data) throws RemoteException;
    void sendStrings(List<String> data) throws RemoteException;
    void connect() throws RemoteException;
    void disconnect() throws RemoteException;
    void start() throws RemoteException;
    void stop() throws RemoteException;
    void heartbeat() throws RemoteException;//心跳

    /** 网络恢复后重连：先断开再连接 */
    default void reconnect() throws RemoteException {
        // Runs in the caller, so through the proxy it becomes two separate transactions, 10 then
        // 5, with no code of its own; if disconnect throws, connect is never reached.
        disconnect();
        connect();
    }


    abstract class SocketServiceStub extends Binder implements ISocketService
    {
        public SocketServiceStub()
        {
            // Ties this stub to the descriptor so asInterface in the same process finds it through
            // queryLocalInterface.
            attachInterface(this, "com.lorveno.project.socket.aidl.ISocketService");
        }

        public static ISocketService asInterface(IBinder obj)
        {
            // A null binder gives a null service, not a proxy.
            if (obj == null)
                return null;

            // Non-null only when the binder belongs to this process; a remote binder yields null
            // and falls through to the proxy.
            IInterface iin = obj.queryLocalInterface("com.lorveno.project.socket.aidl.ISocketService");
            if (((iin != null) && (iin instanceof ISocketService)))
            {
                return ((ISocketService)iin);
            }
            return new SocketServiceStub.SocketServiceProxy(obj);
        }

        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Runs in the service process for each incoming transact; returning true tells Binder the
         * code was handled.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            String i;
            int j;
            switch (code)
            {
                case 1:
                    // Every case but the descriptor query first checks the token the proxy wrote
                    // with writeInterfaceToken, then reads arguments exactly in the order they
                    // were written.
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    start();
                    // Marks success so the proxy's readException returns without throwing.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    stop();
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    heartbeat();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    j = data.readInt();
                    String k = data.readString();
                    // Turns the binder written by sendRequest into a callback: the object itself
                    // when it is local, a proxy when it comes from another process, and null when
                    // the caller passed a null listener.
                    IDialState l = IDialState.DialStateStub.asInterface(data.readStrongBinder());

                    sendRequest(j,k,l);

                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    connect();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    j = data.readInt();
                    sendCode(j);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    j = data.readInt();
                    i = data.readString();
                    sendMessage(j, i);
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    // Rebuilds the list from the layout writeStringList produced; a null list sent
                    // by the proxy arrives as null.
                    List<String> list = data.createStringArrayList();
                    sendBatch(list);
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    List<String> stringlist = data.createStringArrayList();
                    sendStrings(stringlist);
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
                    disconnect();
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // Answers with the descriptor only and checks no token, so the binder can be
                    // asked which interface it serves.
                    reply.writeString("com.lorveno.project.socket.aidl.ISocketService");
                    return true;
            }
            // Any code not handled above goes to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class SocketServiceProxy implements ISocketService
        {
            /**
             * The remote service's binder; every call transacts on it, and asBinder returns it so
             * handing the proxy on passes the same remote object.
             */
            private IBinder binder;

            SocketServiceProxy(IBinder binder)
            {
                this.binder = binder;
            }

            public void start() throws RemoteException
            {
                // Parcels come from a shared pool and are recycled in finally, so they go back
                // even when transact or readException throws, and neither may be touched
                // afterwards.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    // Flags 0 makes the call wait for the reply, so the calling thread blocks
                    // until start has run in the service.
                    this.binder.transact(1, data, reply, 0);
                    // Rethrows an exception the stub wrote into the reply, so a failure in the
                    // service surfaces here.
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendCode(int code) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    data.writeInt(code);
                    // Code 6 is the value onTransact routes to sendCode; changing it on one side
                    // alone would run a different method.
                    binder.transact(6, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendMessage(int code, String message) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    data.writeInt(code);
                    data.writeString(message);
                    binder.transact(7, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendRequest(int code, String message, IDialState listener) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    data.writeInt(code);
                    data.writeString(message);
                    // A null listener is sent as a null binder, which the stub's asInterface turns
                    // back into null; otherwise the listener's binder lets the service call
                    // notifyState back in this process.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    binder.transact(4, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendBatch(List<String> data1) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    // Writes the size and then each string, the layout createStringArrayList in
                    // case 8 reads back.
                    data.writeStringList(data1);
                    binder.transact(8, data, reply, 0);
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

            public void stop() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendStrings(List<String> data1) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    data.writeStringList(data1);
                    // Same layout as sendBatch; only code 9 tells the service which method to run.
                    binder.transact(9, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void heartbeat() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    binder.transact(3, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void connect() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    binder.transact(5, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }

            public void disconnect() throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try{
                    data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
                    // Code 10 pairs with case 10 in onTransact, not with 5, which is connect.
                    binder.transact(10, data, reply, 0);
                    reply.readException();
                }finally{
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
