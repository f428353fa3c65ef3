/*
 * Binder interface for the socket service, covering login, close, releaseAgain, dial and several
 * data requests. Proxy is the caller side: each method writes the interface token and then its
 * arguments, sends them with that method's transaction code, and rethrows any remote exception
 * found in the reply. Stub is the service side: onTransact checks the token, reads the arguments
 * in the same order, calls the matching abstract method and writes a success reply. asInterface
 * picks between a local implementation and a Proxy, so in-process callers skip parceling entirely.
 */
package com.lorveno.project.socket.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

//socket服务
public interface ISocketService extends IInterface {
	/**
	 * Service implementations extend this class and supply the interface methods. The constructor
	 * ties the descriptor to this object.
	 */
	abstract class Stub extends Binder implements ISocketService {
		public Stub() {
			this.attachInterface(this, "com.lorveno.project.socket.aidl.ISocketService");
		}

		// 用来将IBinder类型转为远程调用的AIDL接口
		public static ISocketService asInterface(IBinder obj) {
			// A null binder gives null rather than a Proxy.
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface("com.lorveno.project.socket.aidl.ISocketService");
			// Same-process case: the registered local object is returned directly, and calls run
			// without parceling.
			if (iin != null && iin instanceof ISocketService)
				return (ISocketService) iin;
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			// On the service side the binder is the stub itself.
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
				// Answers descriptor queries from Binder with this interface's name. No token
				// check is made for this code.
				case INTERFACE_TRANSACTION: {
					reply.writeString("com.lorveno.project.socket.aidl.ISocketService");
					return true;
				}
				case TRANSACTION_login: {
					// Each case first rejects a parcel whose token does not match, then runs the
					// method and reports success with writeNoException.
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.login();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_close: {
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.close();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_releaseAgain: {
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.releaseAgain();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_dial: {
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					// Reads in the order Proxy.dial writes: int, string, then binder. A null
					// binder becomes a null IDialState callback, because asInterface returns null
					// for it.
					this.dial(data.readInt(), data.readString(), IDialState.Stub.asInterface(data.readStrongBinder()));
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getAllData: {
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.getAllData();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_synchronization:{
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.synchronization();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateSpecifiedData: {
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					// Reads the single int written by Proxy.updateSpecifiedData.
					this.updateSpecifiedData(data.readInt());
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateCalenderData:{
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					// Reads an int and then a string, matching the write order in
					// Proxy.updateCalenderData.
					this.updateCalenderData(data.readInt(),data.readString());
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateImmediatelyData:{
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					// createStringArrayList yields null when the caller sent a null list, so
					// implementations receive null rather than an empty list.
					this.updateImmediatelyData(data.createStringArrayList());
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_updateBatchData:{
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.updateBatchData(data.createStringArrayList());
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_uploadCheck:{
					data.enforceInterface("com.lorveno.project.socket.aidl.ISocketService");
					this.uploadCheck();
					reply.writeNoException();
					return true;
				}
			}
			// Unknown codes go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Caller-side wrapper around a remote binder. Every method blocks until the service
		 * replies, because flags are 0.
		 */
		private static class Proxy implements ISocketService {
			private IBinder binder;

			Proxy(IBinder binder) {
				this.binder = binder;
			}

			public String getInterfaceDescriptor() {
				return "com.lorveno.project.socket.aidl.ISocketService";
			}

			@Override
			public IBinder asBinder() {
				return binder;
			}

			@Override
			public void login() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// No arguments follow the token, so onTransact reads nothing after
					// enforceInterface.
					binder.transact(Stub.TRANSACTION_login, _data, _reply, 0);
					_reply.readException();
				} finally {
					// Recycled in finally so that pooled parcels are returned even when transact
					// or readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void close() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					binder.transact(Stub.TRANSACTION_close, _data, _reply, 0);
					// Rethrows an exception the service side reported in the reply; otherwise the
					// call returns normally.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void releaseAgain() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// Sends only the token. SocketUtils calls this right after binding.
					binder.transact(Stub.TRANSACTION_releaseAgain, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void dial(int setCode, String dial, IDialState param) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// setCode, the dial text and the callback binder must stay in this order to
					// match the reads in onTransact.
					_data.writeInt(setCode);
					_data.writeString(dial);
					// A null callback is sent as a null binder.
					_data.writeStrongBinder((param != null) ? param.asBinder() : null);
					binder.transact(Stub.TRANSACTION_dial, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void getAllData() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// Follows the same token-only pattern as login and close.
					binder.transact(Stub.TRANSACTION_getAllData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void synchronization() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// Token-only call under TRANSACTION_synchronization.
					binder.transact(Stub.TRANSACTION_synchronization, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void updateSpecifiedData(int code) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// Single int argument, read back by readInt in onTransact.
					_data.writeInt(code);
					binder.transact(Stub.TRANSACTION_updateSpecifiedData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void updateCalenderData(int type, String date) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// type is written before date. Swapping these lines would misalign the reads
					// in onTransact.
					_data.writeInt(type);
					_data.writeString(date);
					binder.transact(Stub.TRANSACTION_updateCalenderData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void updateImmediatelyData(List<String> codes) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// writeStringList also accepts null, sending it as a negative length that the
					// Stub reads back as null.
					_data.writeStringList(codes);
					binder.transact(Stub.TRANSACTION_updateImmediatelyData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void updateBatchData(List<String> codes) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// Uses the same list encoding as updateImmediatelyData and differs only in the
					// transaction code.
					_data.writeStringList(codes);
					binder.transact(Stub.TRANSACTION_updateBatchData, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void uploadCheck() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("com.lorveno.project.socket.aidl.ISocketService");
					// Token-only call under TRANSACTION_uploadCheck.
					binder.transact(Stub.TRANSACTION_uploadCheck, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

		}

		/**
		 * Transaction codes are consecutive offsets from FIRST_CALL_TRANSACTION and form the
		 * contract between Proxy and Stub. A peer built with other offsets would run the wrong
		 * method.
		 */
		static final int TRANSACTION_login = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_releaseAgain = (IBinder.FIRST_CALL_TRANSACTION + 2);
		/**
		 * Example: dial is FIRST_CALL_TRANSACTION + 3. Since FIRST_CALL_TRANSACTION is 1, its code
		 * is 4.
		 */
		static final int TRANSACTION_dial = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_getAllData = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_synchronization = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_updateSpecifiedData = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_updateCalenderData = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_updateImmediatelyData = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_updateBatchData = (IBinder.FIRST_CALL_TRANSACTION + 9);
		/**
		 * The eleven methods use offsets 0 through 10, each used exactly once.
		 */
		static final int TRANSACTION_uploadCheck = (IBinder.FIRST_CALL_TRANSACTION + 10);
	}
	/**
	 * socket登陆
	 * @throws RemoteException
	 */
	void login() throws RemoteException;
	/**
	 * 断开socket
	 * @throws RemoteException
	 */
	void close() throws RemoteException;
	/**
	 * 重新释放
	 * @throws RemoteException
     */
	void releaseAgain() throws RemoteException;
	/**
	 * 拨号
	 * @throws RemoteException
	 */
	void dial(int setCode, String dial, IDialState param) throws RemoteException;
	/**
	 * 获取全部的数据
	 * @throws RemoteException
	 */
	void getAllData() throws RemoteException;
	/**
	 * 同步数据
	 * @throws RemoteException
     */
	void synchronization() throws RemoteException;
	/**
	 * 更新指定的数据
	 * @throws RemoteException
	 */
	void updateSpecifiedData(int code) throws RemoteException;
	/**
	 * 更新日历的数据
	 * @throws RemoteException
	 */
	void updateCalenderData(int type,String date) throws RemoteException;
	/**
	 * 立即更新指定数据
	 * @throws RemoteException
	 */
	void updateImmediatelyData(List<String> codes) throws RemoteException;
	/**
	 * 批量更新数据
	 * @throws RemoteException
	 */
	void updateBatchData(List<String> codes) throws RemoteException;

	/**
	 * 上传检查
	 * @throws RemoteException
	 */
	void uploadCheck() throws RemoteException;
}
