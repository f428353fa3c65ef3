package com.lorveno.project.socket.aidls;

/**
 * 自动生成 IBackService stub类。 不要修改
 * Binder interface of BackService: send a packet, reconnect, heartbeat on/off.
 */
public interface IBackService extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.lorveno.project.socket.aidls.IBackService
	{
		private static final java.lang.String DESCRIPTOR = "com.lorveno.project.socket.aidls.IBackService";

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an com.lorveno.project.socket.aidls.IBackService
		 * interface, generating a proxy if needed.
		 */
		public static com.lorveno.project.socket.aidls.IBackService asInterface(android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.lorveno.project.socket.aidls.IBackService)))
			{
				return ((com.lorveno.project.socket.aidls.IBackService) iin);
			}
			return new com.lorveno.project.socket.aidls.IBackService.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_sendMessage:
			{
				data.enforceInterface(DESCRIPTOR);
				com.lorveno.project.socket.packet.Packet _arg0 = readPacket(data);
				boolean _result = this.sendMessage(_arg0);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_reConnection:
			{
				data.enforceInterface(DESCRIPTOR);
				com.lorveno.project.socket.packet.Packet _arg0 = readPacket(data);
				this.reConnection(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_setResponseData:
			{
				data.enforceInterface(DESCRIPTOR);
				com.lorveno.project.socket.aidls.IResponseData _arg0 = com.lorveno.project.socket.aidls.IResponseData.Stub.asInterface(data.readStrongBinder());
				this.setResponseData(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_closeHeart:
			{
				data.enforceInterface(DESCRIPTOR);
				this.closeHeart();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_openHeart:
			{
				data.enforceInterface(DESCRIPTOR);
				this.openHeart();
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		/** A packet is written as a presence flag (0 or 1) followed by its fields. */
		private static com.lorveno.project.socket.packet.Packet readPacket(android.os.Parcel data)
		{
			if ((0 != data.readInt()))
			{
				return com.lorveno.project.socket.packet.Packet.CREATOR.createFromParcel(data);
			}
			return null;
		}

		private static class Proxy implements com.lorveno.project.socket.aidls.IBackService
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			private static void writePacket(android.os.Parcel _data, com.lorveno.project.socket.packet.Packet packet)
			{
				if ((packet != null))
				{
					_data.writeInt(1);
					packet.writeToParcel(_data, 0);
				}
				else
				{
					_data.writeInt(0);
				}
			}

			@Override
			public boolean sendMessage(com.lorveno.project.socket.packet.Packet packet) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					writePacket(_data, packet);
					mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void reConnection(com.lorveno.project.socket.packet.Packet packet) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					writePacket(_data, packet);
					mRemote.transact(Stub.TRANSACTION_reConnection, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void setResponseData(com.lorveno.project.socket.aidls.IResponseData responseData) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((responseData != null)) ? (responseData.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_setResponseData, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void closeHeart() throws android.os.RemoteException
			{
				transactEmpty(Stub.TRANSACTION_closeHeart);
			}

			@Override
			public void openHeart() throws android.os.RemoteException
			{
				transactEmpty(Stub.TRANSACTION_openHeart);
			}

			private void transactEmpty(int code) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_reConnection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_setResponseData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_closeHeart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_openHeart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
	}

	public boolean sendMessage(com.lorveno.project.socket.packet.Packet packet) throws android.os.RemoteException;

	public void reConnection(com.lorveno.project.socket.packet.Packet packet) throws android.os.RemoteException;

	public void setResponseData(com.lorveno.project.socket.aidls.IResponseData responseData) throws android.os.RemoteException;

	public void closeHeart() throws android.os.RemoteException;

	public void openHeart() throws android.os.RemoteException;
}
