/*
 * This file defines a Binder IPC contract for background data-update work: fetching all data,
 * updating by type or by calendar date, taking lists of string data, updating the app version, and
 * closing. The nested Stub is the receiving side. A subclass supplies the seven methods, and
 * onTransact decodes each incoming Parcel by its transaction code and calls the matching method.
 * For a caller, asInterface returns either the Stub itself, when it lives in the same process, or
 * a Proxy. The Proxy packs the arguments into a Parcel and sends them through the remote binder.
 * Both sides must agree on DESCRIPTOR, on the transaction codes, and on the order in which each
 * argument is written and read.
 */
package com.lorveno.project.logic.services.data;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 后台更新数据接口
 */
public interface IDataDownload extends IInterface {
    //启动获取资源
    void getAllData() throws RemoteException;

    //启动更新数据
    void updateSpecifiedData(int type) throws RemoteException;

    //更新日历标签数据
    void updateCalenderData(int type, String time) throws RemoteException;

    //更新即时数据
    void updateImmediatelyData(List<String> data) throws RemoteException;

    //即时增量更新数据
    void updateBatchData(List<String> list) throws RemoteException;

    //自动更新app版本
    void updateApkVersion(String versionCode) throws RemoteException;

    //结束服务线程
    void close() throws RemoteException;

    //实现类
    abstract class Stub extends Binder implements IDataDownload {
        /**
         * The Proxy writes this string as the first token of every call, and enforceInterface
         * checks it on receipt. queryLocalInterface also looks it up. Sender and receiver must
         * therefore use the identical string.
         */
        private static final String DESCRIPTOR = "com.lorveno.project.logic.services.data.IDataDownload";
        /**
         * Each method gets FIRST_CALL_TRANSACTION plus its own offset, 0 through 6; for example,
         * updateCalenderData is FIRST_CALL_TRANSACTION + 2. The Proxy and onTransact use the same
         * constant for each method. Renumbering them on one side only would route calls to the
         * wrong method.
         */
        static final int TRANSACTION_getAllData = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_updateSpecifiedData = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_updateCalenderData = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_updateImmediatelyData = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_updateBatchData = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_updateApkVersion = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 6);

        /**
         * 构造方法
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it within the same process, so no Proxy is needed there.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将远程服务端代理对象转换成客户端所需要的接口对象
         */
        public static IDataDownload asInterface(IBinder obj) {
            // A null binder gives a null result, so callers must check the value before using it.
            if ((obj == null)) {
                return null;
            }
            // If the binder was created in this process, this returns the Stub attached in its
            // constructor. Calls then become direct Java calls with no Parcel marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDataDownload))) {
                return ((IDataDownload) iin);
            }
            // Otherwise the binder belongs to another process, and it is wrapped in a new Proxy. A
            // fresh Proxy is created on each call that reaches this line.
            return new IDataDownload.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // On the receiving side, the Stub is its own binder.
            return this;
        }

        /**
         * Each case reads its arguments in the same order the Proxy wrote them, calls the
         * implementation, and then writes writeNoException. That reply lets the caller's
         * readException return normally.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This answers a descriptor query with DESCRIPTOR and skips the token check,
                // because such a query carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getAllData: {
                    // enforceInterface consumes and verifies the token that writeInterfaceToken
                    // placed first in the Parcel. It must run before any argument is read, or the
                    // reads would start at the wrong position.
                    data.enforceInterface(DESCRIPTOR);
                    this.getAllData();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateSpecifiedData: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    this.updateSpecifiedData(type);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateCalenderData: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read first and the String second. This mirrors writeInt followed
                    // by writeString in the Proxy's updateCalenderData.
                    int subType = data.readInt();
                    String time = data.readString();
                    this.updateCalenderData(subType, time);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateImmediatelyData: {
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList rebuilds the list that writeStringList sent, which was
                    // a count followed by each string. A list that was null on the sending side
                    // arrives as null.
                    this.updateImmediatelyData(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateBatchData: {
                    data.enforceInterface(DESCRIPTOR);
                    this.updateBatchData(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateApkVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    this.updateApkVersion(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_close: {
                    data.enforceInterface(DESCRIPTOR);
                    this.close();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code not listed above falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * 服务端代理对象
         */
        private static class Proxy implements IDataDownload {
            /**
             * This is the binder of the other process; every call is sent to it through transact.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // This returns the wrapped remote binder, not the Proxy object.
                return remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void getAllData() throws RemoteException {
                // Each call takes two Parcels from the pool: one for the arguments and one for the
                // reply.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call, so the caller blocks until the receiver's
                    // onTransact returns and the reply is filled.
                    this.remote.transact(Stub.TRANSACTION_getAllData, _data, _reply, 0);
                    // If the receiver reported an exception in the reply, readException rethrows
                    // it here in the caller.
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled in the finally block, so they return to the pool
                    // even when transact or readException throws. Neither Parcel may be used after
                    // this point.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateSpecifiedData(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single int follows the token. The receiver reads it with readInt after
                    // calling enforceInterface.
                    _data.writeInt(type);
                    this.remote.transact(Stub.TRANSACTION_updateSpecifiedData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateCalenderData(int subType, String time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writing subType and then time must keep this order, because the receiver
                    // reads them in exactly that order.
                    _data.writeInt(subType);
                    _data.writeString(time);
                    this.remote.transact(Stub.TRANSACTION_updateCalenderData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateImmediatelyData(List<String> imsIds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeStringList writes the element count followed by each string, which is
                    // the layout that createStringArrayList expects on the receiving side.
                    _data.writeStringList(imsIds);
                    this.remote.transact(Stub.TRANSACTION_updateImmediatelyData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateBatchData(List<String> strings) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This is the same list layout as in updateImmediatelyData, sent under its own
                    // transaction code.
                    _data.writeStringList(strings);
                    this.remote.transact(Stub.TRANSACTION_updateBatchData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateApkVersion(String versionCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The version code is sent as a String and read back with readString, so any
                    // number formatting is left to the caller and to the implementation.
                    _data.writeString(versionCode);
                    this.remote.transact(Stub.TRANSACTION_updateApkVersion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like getAllData, this call sends only the interface token and no arguments.
                    this.remote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
