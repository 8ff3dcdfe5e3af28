package sdk_event;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Pb {
   // Serialized descriptor of pb.proto
   private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "\n\bpb.proto\u0012\tsdk_event\"\u0096\u0001\n\u0005Event\u0012\u001d\n\u0004user\u0018\u0001 \u0001(\u000b2\u000f.sdk_event.User\u0012!\n\u0006header\u0018\u0002 \u0001(\u000b2\u0011.sdk_event.Header\u0012\u0012\n\nevent_name\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006params\u0018\u0004 \u0001(\t\u0012\u0012\n\nlocal_time\u0018\u0005 \u0001(\t\u0012\u0013\n\u000bserver_time\u0018\u0006 \u0001(\t\"/\n\u0004User\u0012\u0016\n\u000euser_unique_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007user_id\u0018\u0002 \u0001(\t\"\u00dd\u0004\n\u0006Header\u0012\u0013\n\u000bapp_package\u0018\u0001 \u0001(\t\u0012\u0013\n\u000bapp_version\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdevice_name\u0018\u0003 \u0001(\t\u0012\u0014\n\fdevice_model\u0018\u0004 \u0001(\t\u0012\r\n\u0005model\u0018\u0005 \u0001(\t\u0012\u0015\n\rboot_time_sec\u0018\u0006 \u0001(\t\u0012\u0016\n\u000esystem_version\u0018\u0007 \u0001(\t\u0012\u000e\n\u0006memory\u0018\b \u0001(\t\u0012\f\n\u0004disk\u0018\t \u0001(\t\u0012\u0015\n\rdevice_mnt_id\u0018\n \u0001(\t\u0012\u0018\n\u0010device_init_time\u0018\u000b \u0001(\t\u0012\u0015\n\rsys_file_time\u0018\f \u0001(\t\u0012\u0012\n\nclient_tun\u0018\r \u0001(\t\u0012\u0013\n\u000bclient_anpi\u0018\u000e \u0001(\t\u0012\u0012\n\nuser_agent\u0018\u000f \u0001(\t\u0012\f\n\u0004ipv4\u0018\u0010 \u0001(\t\u0012\f\n\u0004ipv6\u0018\u0011 \u0001(\t\u0012\u0010\n\bclick_id\u0018\u0012 \u0001(\t\u0012\f\n\u0004idfa\u0018\u0013 \u0001(\t\u0012\f\n\u0004idfv\u0018\u0014 \u0001(\t\u0012\u0013\n\u000bsdk_version\u0018\u0015 \u0001(\t\u0012\u0010\n\bdeeplink\u0018\u0016 \u0001(\t\u0012\u0011\n\tdevice_id\u0018\u0017 \u0001(\t\u0012\u0011\n\topen_udid\u0018\u0018 \u0001(\t\u0012\u0012\n\nos_version\u0018\u0019 \u0001(\t\u0012\f\n\u0004udid\u0018\u001a \u0001(\t\u0012\f\n\u0004oaid\u0018\u001b \u0001(\t\u0012\u000f\n\u0007os_name\u0018\u001c \u0001(\t\u0012\u0013\n\u000bapp_channel\u0018\u001d \u0001(\t\u0012\u0017\n\u000fclick_id_source\u0018\u001e \u0001(\t\u0012\u0017\n\u000fclick_id_nature\u0018\u001f \u0001(\tB\bZ\u0006./;sdk" }, new Descriptors.FileDescriptor[0]);

   private static final Descriptors.Descriptor eventDescriptor = getFileDescriptor().getMessageTypes().get(0);

   private static final GeneratedMessageV3.FieldAccessorTable eventFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(eventDescriptor, new String[] { "User", "Header", "EventName", "Params", "LocalTime", "ServerTime" });

   private static final Descriptors.Descriptor userDescriptor = getFileDescriptor().getMessageTypes().get(1);

   private static final GeneratedMessageV3.FieldAccessorTable userFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(userDescriptor, new String[] { "UserUniqueId", "UserId" });

   private static final Descriptors.Descriptor headerDescriptor = getFileDescriptor().getMessageTypes().get(2);

   private static final GeneratedMessageV3.FieldAccessorTable headerFieldAccessors = new GeneratedMessageV3.FieldAccessorTable(headerDescriptor, new String[] {
           "AppPackage", "AppVersion", "DeviceName", "DeviceModel", "Model", "BootTimeSec", "SystemVersion", "Memory", "Disk", "DeviceMntId", "DeviceInitTime", "SysFileTime", "ClientTun", "ClientAnpi", "UserAgent", "Ipv4",
           "Ipv6", "ClickId", "Idfa", "Idfv", "SdkVersion", "Deeplink", "DeviceId", "OpenUdid", "OsVersion", "Udid", "Oaid", "OsName", "AppChannel", "ClickIdSource", "ClickIdNature" });

   public static Descriptors.FileDescriptor getFileDescriptor() {
      return fileDescriptor;
   }

   public static final class Event extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;

      private int bitField;

      private Pb.User user;

      private Pb.Header header;

      private volatile Object eventName;

      private volatile Object params;

      private volatile Object localTime;

      private volatile Object serverTime;

      private byte memoizedIsInitialized;

      private Event(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private Event() {
         this.memoizedIsInitialized = -1;
         this.eventName = "";
         this.params = "";
         this.localTime = "";
         this.serverTime = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new Event();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private Event(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null)
            throw new NullPointerException();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while (!done) {
               Pb.Header.HeaderBuilder subBuilder2;
               Pb.User.UserBuilder subBuilder1;
               ByteString bs;
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     continue;
                  case 10:
                     subBuilder1 = null;
                     if ((this.bitField & 0x1) != 0)
                        subBuilder1 = this.user.toBuilder();
                     this.user = input.readMessage(Pb.User.parser, extensionRegistry);
                     if (subBuilder1 != null) {
                        subBuilder1.mergeUser(this.user);
                        this.user = subBuilder1.buildPartial();
                     }
                     this.bitField |= 0x1;
                     continue;
                  case 18:
                     subBuilder2 = null;
                     if ((this.bitField & 0x2) != 0)
                        subBuilder2 = this.header.toBuilder();
                     this.header = input.readMessage(Pb.Header.parser, extensionRegistry);
                     if (subBuilder2 != null) {
                        subBuilder2.mergeHeader(this.header);
                        this.header = subBuilder2.buildPartial();
                     }
                     this.bitField |= 0x2;
                     continue;
                  case 26:
                     bs = input.readBytes();
                     this.bitField |= 0x4;
                     this.eventName = bs;
                     continue;
                  case 34:
                     bs = input.readBytes();
                     this.bitField |= 0x8;
                     this.params = bs;
                     continue;
                  case 42:
                     bs = input.readBytes();
                     this.bitField |= 0x10;
                     this.localTime = bs;
                     continue;
                  case 50:
                     bs = input.readBytes();
                     this.bitField |= 0x20;
                     this.serverTime = bs;
                     continue;
               }
               if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                  continue;
               done = true;
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e))
                    .setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Pb.eventDescriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Pb.eventFieldAccessors.ensureFieldAccessorsInitialized(Event.class, EventBuilder.class);
      }

      public boolean hasUser() {
         return ((this.bitField & 0x1) != 0);
      }

      public Pb.User getUser() {
         return (this.user == null) ? Pb.User.getDefaultInstance() : this.user;
      }

      public boolean hasHeader() {
         return ((this.bitField & 0x2) != 0);
      }

      public Pb.Header getHeader() {
         return (this.header == null) ? Pb.Header.getDefaultInstance() : this.header;
      }

      public boolean hasEventName() {
         return ((this.bitField & 0x4) != 0);
      }

      public String getEventName() {
         Object ref = this.eventName;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.eventName = s;
         return s;
      }

      public boolean hasParams() {
         return ((this.bitField & 0x8) != 0);
      }

      public String getParams() {
         Object ref = this.params;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.params = s;
         return s;
      }

      public boolean hasLocalTime() {
         return ((this.bitField & 0x10) != 0);
      }

      public String getLocalTime() {
         Object ref = this.localTime;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.localTime = s;
         return s;
      }

      public boolean hasServerTime() {
         return ((this.bitField & 0x20) != 0);
      }

      public String getServerTime() {
         Object ref = this.serverTime;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.serverTime = s;
         return s;
      }

      public ByteString getEventNameBytes() {
         Object ref = this.eventName;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.eventName = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getParamsBytes() {
         Object ref = this.params;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.params = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getLocalTimeBytes() {
         Object ref = this.localTime;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.localTime = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getServerTimeBytes() {
         Object ref = this.serverTime;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.serverTime = b;
            return b;
         }
         return (ByteString)ref;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1)
            return true;
         if (isInitialized == 0)
            return false;
         this.memoizedIsInitialized = 1;
         return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField & 0x1) != 0)
            output.writeMessage(1, getUser());
         if ((this.bitField & 0x2) != 0)
            output.writeMessage(2, getHeader());
         if ((this.bitField & 0x4) != 0)
            GeneratedMessageV3.writeString(output, 3, this.eventName);
         if ((this.bitField & 0x8) != 0)
            GeneratedMessageV3.writeString(output, 4, this.params);
         if ((this.bitField & 0x10) != 0)
            GeneratedMessageV3.writeString(output, 5, this.localTime);
         if ((this.bitField & 0x20) != 0)
            GeneratedMessageV3.writeString(output, 6, this.serverTime);
         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1)
            return size;
         size = 0;
         if ((this.bitField & 0x1) != 0)
            size += CodedOutputStream.computeMessageSize(1, getUser());
         if ((this.bitField & 0x2) != 0)
            size += CodedOutputStream.computeMessageSize(2, getHeader());
         if ((this.bitField & 0x4) != 0)
            size += GeneratedMessageV3.computeStringSize(3, this.eventName);
         if ((this.bitField & 0x8) != 0)
            size += GeneratedMessageV3.computeStringSize(4, this.params);
         if ((this.bitField & 0x10) != 0)
            size += GeneratedMessageV3.computeStringSize(5, this.localTime);
         if ((this.bitField & 0x20) != 0)
            size += GeneratedMessageV3.computeStringSize(6, this.serverTime);
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }

      public boolean equals(Object obj) {
         if (obj == this)
            return true;
         if (!(obj instanceof Event))
            return super.equals(obj);
         Event other = (Event) obj;
         if (hasUser() != other.hasUser())
            return false;
         if (hasUser() &&
                 !getUser().equals(other.getUser()))
            return false;
         if (hasHeader() != other.hasHeader())
            return false;
         if (hasHeader() &&
                 !getHeader().equals(other.getHeader()))
            return false;
         if (hasEventName() != other.hasEventName())
            return false;
         if (hasEventName() && !

                 getEventName().equals(other.getEventName()))
            return false;
         if (hasParams() != other.hasParams())
            return false;
         if (hasParams() &&
                 !getParams().equals(other.getParams()))
            return false;
         if (hasLocalTime() != other.hasLocalTime())
            return false;
         if (hasLocalTime() &&

                 !getLocalTime().equals(other.getLocalTime()))
            return false;
         if (hasServerTime() != other.hasServerTime())
            return false;
         if (hasServerTime() &&

                 !getServerTime().equals(other.getServerTime()))
            return false;
         if (!this.unknownFields.equals(other.unknownFields))
            return false;
         return true;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0)
            return this.memoizedHashCode;
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (hasUser()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getUser().hashCode();
         }
         if (hasHeader()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + getHeader().hashCode();
         }
         if (hasEventName()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + getEventName().hashCode();
         }
         if (hasParams()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + getParams().hashCode();
         }
         if (hasLocalTime()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + getLocalTime().hashCode();
         }
         if (hasServerTime()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + getServerTime().hashCode();
         }
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }

      public Event getDefaultInstanceForType() {
         return defaultInstance;
      }

      public Parser<Event> getParserForType() {
         return parser;
      }

      private static final Event defaultInstance = new Event();

      public EventBuilder toBuilder() {
         return (this == defaultInstance) ? new EventBuilder() : (new EventBuilder())
                 .mergeEvent(this);
      }

      @Deprecated
      public static final Parser<Event> parser = new AbstractParser<Event>() {
         public Pb.Event parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Pb.Event(input, extensionRegistry);
         }
      };

      public static EventBuilder newBuilder() {
         return defaultInstance.toBuilder();
      }

      public EventBuilder newBuilderForType() {
         return newBuilder();
      }

      protected EventBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new EventBuilder(parent);
      }

      public static final class EventBuilder extends GeneratedMessageV3.Builder<EventBuilder> implements MessageOrBuilder {
         private int bitField;

         private Pb.User user;

         private SingleFieldBuilderV3<Pb.User, Pb.User.UserBuilder, MessageOrBuilder> userBuilder;

         private Pb.Header header;

         private SingleFieldBuilderV3<Pb.Header, Pb.Header.HeaderBuilder, MessageOrBuilder> headerBuilder;

         private Object eventName;

         private Object params;

         private Object localTime;

         private Object serverTime;

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Pb.eventFieldAccessors.ensureFieldAccessorsInitialized(Pb.Event.class, EventBuilder.class);
         }

         private EventBuilder() {
            this.eventName = "";
            this.params = "";
            this.localTime = "";
            this.serverTime = "";
            maybeForceBuilderInitialization();
         }

         private EventBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.eventName = "";
            this.params = "";
            this.localTime = "";
            this.serverTime = "";
            maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
               getUserFieldBuilder();
               getHeaderFieldBuilder();
            }
         }

         public EventBuilder clear() {
            super.clear();
            if (this.userBuilder == null) {
               this.user = null;
            } else {
               this.userBuilder.clear();
            }
            this.bitField &= 0xFFFFFFFE;
            if (this.headerBuilder == null) {
               this.header = null;
            } else {
               this.headerBuilder.clear();
            }
            this.bitField &= 0xFFFFFFFD;
            this.eventName = "";
            this.params = "";
            this.localTime = "";
            this.serverTime = "";
            this.bitField &= 0xFFFFFFFB;
            this.bitField &= 0xFFFFFFF7;
            this.bitField &= 0xFFFFFFEF;
            this.bitField &= 0xFFFFFFDF;
            return this;
          }

          public Descriptors.Descriptor getDescriptorForType() {
             return Pb.eventDescriptor;
          }
          
          public Pb.Event getDefaultInstanceForType() {
             return Pb.Event.getDefaultInstance();
          }
          
          public Pb.Event build() {
             Pb.Event result = buildPartial();
             if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
             }
             return result;
          }
          
          public Pb.Event buildPartial() {
             Pb.Event result = new Pb.Event(this);
             int from_bitField = this.bitField;
             int to_bitField = 0;
             if ((from_bitField & 0x1) != 0) {
                if (this.userBuilder == null) {
                   result.user = this.user;
                } else {
                   result.user = this.userBuilder.build();
                } 
                to_bitField |= 0x1;
             } 
             if ((from_bitField & 0x2) != 0) {
                if (this.headerBuilder == null) {
                   result.header = this.header;
                } else {
                   result.header = this.headerBuilder.build();
                } 
                to_bitField |= 0x2;
             } 
             if ((from_bitField & 0x4) != 0)
                to_bitField |= 0x4;
             result.eventName = this.eventName;
             if ((from_bitField & 0x8) != 0)
                to_bitField |= 0x8;
             result.params = this.params;
             if ((from_bitField & 0x10) != 0)
                to_bitField |= 0x10;
             result.localTime = this.localTime;
             if ((from_bitField & 0x20) != 0)
                to_bitField |= 0x20;
             result.serverTime = this.serverTime;
             result.bitField = to_bitField;
             onBuilt();
             return result;
          }
          
          public EventBuilder clone() {
             return (EventBuilder)super.clone();
          }
          
          public EventBuilder setField(Descriptors.FieldDescriptor field, Object value) {
             return (EventBuilder)super.setField(field, value);
          }
          
          public EventBuilder clearField(Descriptors.FieldDescriptor field) {
             return (EventBuilder)super.clearField(field);
          }
          
          public EventBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
             return (EventBuilder)super.clearOneof(oneof);
          }
          
          public EventBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
             return (EventBuilder)super.setRepeatedField(field, index, value);
          }
          
          public EventBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
             return (EventBuilder)super.addRepeatedField(field, value);
          }
          
          public final EventBuilder setUnknownFields(UnknownFieldSet unknownFields) {
             return super.setUnknownFields(unknownFields);
          }
          
          public final EventBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
             return super.mergeUnknownFields(unknownFields);
          }
          
          public EventBuilder mergeFrom(Message other) {
             if (other instanceof Pb.Event)
                return mergeEvent((Pb.Event)other); 
             super.mergeFrom(other);
             return this;
          }
          
          public EventBuilder mergeEvent(Pb.Event other) {
             if (other == Pb.Event.getDefaultInstance())
                return this; 
             if (other.hasUser())
                mergeUser(other.getUser()); 
             if (other.hasHeader())
                mergeHeader(other.getHeader()); 
             if (other.hasEventName()) {
                this.bitField |= 0x4;
                this.eventName = other.eventName;
                onChanged();
             } 
             if (other.hasParams()) {
                this.bitField |= 0x8;
                this.params = other.params;
                onChanged();
             } 
             if (other.hasLocalTime()) {
                this.bitField |= 0x10;
                this.localTime = other.localTime;
                onChanged();
             } 
             if (other.hasServerTime()) {
                this.bitField |= 0x20;
                this.serverTime = other.serverTime;
                onChanged();
             } 
             mergeUnknownFields(other.unknownFields);
             onChanged();
             return this;
          }
          
          public final boolean isInitialized() {
             return true;
          }
          
          public EventBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
             Pb.Event parsedMessage = null;
             try {
                parsedMessage = Pb.Event.parser.parsePartialFrom(input, extensionRegistry);
             } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Pb.Event)e.getUnfinishedMessage();
                throw e.unwrapIOException();
             } finally {
                if (parsedMessage != null)
                   mergeEvent(parsedMessage); 
             } 
             return this;
          }
          
          public Pb.User getUser() {
             if (this.userBuilder == null)
                return (this.user == null) ? Pb.User.getDefaultInstance() : this.user; 
             return this.userBuilder.getMessage();
          }
          
          public EventBuilder setUser(Pb.User value) {
             if (this.userBuilder == null) {
                if (value == null)
                   throw new NullPointerException(); 
                this.user = value;
                onChanged();
             } else {
                this.userBuilder.setMessage(value);
             } 
             this.bitField |= 0x1;
             return this;
          }
          
          public EventBuilder mergeUser(Pb.User value) {
             if (this.userBuilder == null) {
                if ((this.bitField & 0x1) != 0 && this.user != null && this.user != Pb.User.getDefaultInstance()) {
                   this.user = Pb.User.newBuilder(this.user).mergeUser(value).buildPartial();
                } else {
                   this.user = value;
                } 
                onChanged();
             } else {
                this.userBuilder.mergeFrom(value);
             } 
             this.bitField |= 0x1;
             return this;
          }
          
          private SingleFieldBuilderV3<Pb.User, Pb.User.UserBuilder, MessageOrBuilder> getUserFieldBuilder() {
             if (this.userBuilder == null) {
                this.userBuilder = new SingleFieldBuilderV3<>(getUser(), getParentForChildren(), 

                        isClean());
                this.user = null;
             } 
             return this.userBuilder;
          }
          
          public Pb.Header getHeader() {
             if (this.headerBuilder == null)
                return (this.header == null) ? Pb.Header.getDefaultInstance() : this.header; 
             return this.headerBuilder.getMessage();
          }
          
          public EventBuilder setHeader(Pb.Header value) {
             if (this.headerBuilder == null) {
                if (value == null)
                   throw new NullPointerException(); 
                this.header = value;
                onChanged();
             } else {
                this.headerBuilder.setMessage(value);
             } 
             this.bitField |= 0x2;
             return this;
          }
          
          public EventBuilder mergeHeader(Pb.Header value) {
             if (this.headerBuilder == null) {
                if ((this.bitField & 0x2) != 0 && this.header != null && this.header != Pb.Header.getDefaultInstance()) {
                   this.header = Pb.Header.newBuilder(this.header).mergeHeader(value).buildPartial();
                } else {
                   this.header = value;
                } 
                onChanged();
             } else {
                this.headerBuilder.mergeFrom(value);
             } 
             this.bitField |= 0x2;
             return this;
          }
          
          private SingleFieldBuilderV3<Pb.Header, Pb.Header.HeaderBuilder, MessageOrBuilder> getHeaderFieldBuilder() {
             if (this.headerBuilder == null) {
                this.headerBuilder = new SingleFieldBuilderV3<>(getHeader(), getParentForChildren(), 

                        isClean());
                this.header = null;
             } 
             return this.headerBuilder;
          }
          
          public EventBuilder setEventName(String value) {
             if (value == null)
                throw new NullPointerException(); 
             this.bitField |= 0x4;
             this.eventName = value;
             onChanged();
             return this;
          }
          
          public EventBuilder setLocalTime(String value) {
             if (value == null)
                throw new NullPointerException(); 
             this.bitField |= 0x10;
             this.localTime = value;
             onChanged();
             return this;
          }

         public boolean hasUser() {
            return ((this.bitField & 0x1) != 0);
         }

         public EventBuilder clearUser() {
            if (this.userBuilder == null) {
               this.user = null;
               onChanged();
            } else {
               this.userBuilder.clear();
            }
            this.bitField &= ~0x1;
            return this;
         }

         public Pb.User.UserBuilder getUserBuilder() {
            this.bitField |= 0x1;
            onChanged();
            return getUserFieldBuilder().getBuilder();
         }

         public boolean hasHeader() {
            return ((this.bitField & 0x2) != 0);
         }

         public EventBuilder clearHeader() {
            if (this.headerBuilder == null) {
               this.header = null;
               onChanged();
            } else {
               this.headerBuilder.clear();
            }
            this.bitField &= ~0x2;
            return this;
         }

         public Pb.Header.HeaderBuilder getHeaderBuilder() {
            this.bitField |= 0x2;
            onChanged();
            return getHeaderFieldBuilder().getBuilder();
         }

         public boolean hasEventName() {
            return ((this.bitField & 0x4) != 0);
         }

         public String getEventName() {
            Object ref = this.eventName;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.eventName = s;
            return s;
         }

         public EventBuilder setEventNameBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4;
            this.eventName = value;
            onChanged();
            return this;
         }

         public EventBuilder clearEventName() {
            this.bitField &= ~0x4;
            this.eventName = Pb.Event.getDefaultInstance().getEventName();
            onChanged();
            return this;
         }

         public boolean hasParams() {
            return ((this.bitField & 0x8) != 0);
         }

         public String getParams() {
            Object ref = this.params;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.params = s;
            return s;
         }

         public EventBuilder setParams(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8;
            this.params = value;
            onChanged();
            return this;
         }

         public EventBuilder setParamsBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8;
            this.params = value;
            onChanged();
            return this;
         }

         public EventBuilder clearParams() {
            this.bitField &= ~0x8;
            this.params = Pb.Event.getDefaultInstance().getParams();
            onChanged();
            return this;
         }

         public boolean hasLocalTime() {
            return ((this.bitField & 0x10) != 0);
         }

         public String getLocalTime() {
            Object ref = this.localTime;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.localTime = s;
            return s;
         }

         public EventBuilder setLocalTimeBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10;
            this.localTime = value;
            onChanged();
            return this;
         }

         public EventBuilder clearLocalTime() {
            this.bitField &= ~0x10;
            this.localTime = Pb.Event.getDefaultInstance().getLocalTime();
            onChanged();
            return this;
         }

         public boolean hasServerTime() {
            return ((this.bitField & 0x20) != 0);
         }

         public String getServerTime() {
            Object ref = this.serverTime;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.serverTime = s;
            return s;
         }

         public EventBuilder setServerTime(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20;
            this.serverTime = value;
            onChanged();
            return this;
         }

         public EventBuilder setServerTimeBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20;
            this.serverTime = value;
            onChanged();
            return this;
         }

         public EventBuilder clearServerTime() {
            this.bitField &= ~0x20;
            this.serverTime = Pb.Event.getDefaultInstance().getServerTime();
            onChanged();
            return this;
         }
      }

      public static Event getDefaultInstance() {
         return defaultInstance;
      }
   }

   public static final class User extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;

      private int bitField;

      private volatile Object userUniqueId;

      private volatile Object userId;

      private byte memoizedIsInitialized;

      private User(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private User() {
         this.memoizedIsInitialized = -1;
         this.userUniqueId = "";
         this.userId = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new User();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private User(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null)
            throw new NullPointerException();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while (!done) {
               ByteString bs;
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     continue;
                  case 10:
                     bs = input.readBytes();
                     this.bitField |= 0x1;
                     this.userUniqueId = bs;
                     continue;
                  case 18:
                     bs = input.readBytes();
                     this.bitField |= 0x2;
                     this.userId = bs;
                     continue;
               }
               if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                  continue;
               done = true;
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e))
                    .setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Pb.userDescriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Pb.userFieldAccessors.ensureFieldAccessorsInitialized(User.class, UserBuilder.class);
      }

      public boolean hasUserUniqueId() {
         return ((this.bitField & 0x1) != 0);
      }

      public String getUserUniqueId() {
         Object ref = this.userUniqueId;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.userUniqueId = s;
         return s;
      }

      public boolean hasUserId() {
         return ((this.bitField & 0x2) != 0);
      }

      public String getUserId() {
         Object ref = this.userId;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.userId = s;
         return s;
      }

      public ByteString getUserUniqueIdBytes() {
         Object ref = this.userUniqueId;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.userUniqueId = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getUserIdBytes() {
         Object ref = this.userId;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.userId = b;
            return b;
         }
         return (ByteString)ref;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1)
            return true;
         if (isInitialized == 0)
            return false;
         this.memoizedIsInitialized = 1;
         return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField & 0x1) != 0)
            GeneratedMessageV3.writeString(output, 1, this.userUniqueId);
         if ((this.bitField & 0x2) != 0)
            GeneratedMessageV3.writeString(output, 2, this.userId);
         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1)
            return size;
         size = 0;
         if ((this.bitField & 0x1) != 0)
            size += GeneratedMessageV3.computeStringSize(1, this.userUniqueId);
         if ((this.bitField & 0x2) != 0)
            size += GeneratedMessageV3.computeStringSize(2, this.userId);
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }

      public boolean equals(Object obj) {
         if (obj == this)
            return true;
         if (!(obj instanceof User))
            return super.equals(obj);
         User other = (User) obj;
         if (hasUserUniqueId() != other.hasUserUniqueId())
            return false;
         if (hasUserUniqueId() && !

                 getUserUniqueId().equals(other.getUserUniqueId()))
            return false;
         if (hasUserId() != other.hasUserId())
            return false;
         if (hasUserId() && !

                 getUserId().equals(other.getUserId()))
            return false;
         if (!this.unknownFields.equals(other.unknownFields))
            return false;
         return true;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0)
            return this.memoizedHashCode;
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (hasUserUniqueId()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getUserUniqueId().hashCode();
         }
         if (hasUserId()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + getUserId().hashCode();
         }
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }

      public User getDefaultInstanceForType() {
         return defaultInstance;
      }

      public Parser<User> getParserForType() {
         return parser;
      }

      private static final User defaultInstance = new User();

      public UserBuilder toBuilder() {
         return (this == defaultInstance) ? new UserBuilder() : (new UserBuilder())
                 .mergeUser(this);
      }

      @Deprecated
      public static final Parser<User> parser = new AbstractParser<User>() {
         public Pb.User parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Pb.User(input, extensionRegistry);
         }
      };

      public static UserBuilder newBuilder() {
         return defaultInstance.toBuilder();
      }

      public static UserBuilder newBuilder(User prototype) {
         return defaultInstance.toBuilder().mergeUser(prototype);
      }

      public UserBuilder newBuilderForType() {
         return newBuilder();
      }

      protected UserBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new UserBuilder(parent);
      }

      public static final class UserBuilder extends GeneratedMessageV3.Builder<UserBuilder> implements MessageOrBuilder {
         private int bitField;

         private Object userUniqueId;

         private Object userId;

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Pb.userFieldAccessors.ensureFieldAccessorsInitialized(Pb.User.class, UserBuilder.class);
         }

         private UserBuilder() {
            this.userUniqueId = "";
            this.userId = "";
            maybeForceBuilderInitialization();
         }

         private UserBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.userUniqueId = "";
            this.userId = "";
            maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {}

         public UserBuilder clear() {
            super.clear();
            this.userUniqueId = "";
            this.bitField &= 0xFFFFFFFE;
            this.userId = "";
            this.bitField &= 0xFFFFFFFD;
            return this;
          }

          public Descriptors.Descriptor getDescriptorForType() {
             return Pb.userDescriptor;
          }
          
          public Pb.User getDefaultInstanceForType() {
             return Pb.User.getDefaultInstance();
          }
          
          public Pb.User build() {
             Pb.User result = buildPartial();
             if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
             }
             return result;
          }
          
          public Pb.User buildPartial() {
             Pb.User result = new Pb.User(this);
             int from_bitField = this.bitField;
             int to_bitField = 0;
             if ((from_bitField & 0x1) != 0)
                to_bitField |= 0x1;
             result.userUniqueId = this.userUniqueId;
             if ((from_bitField & 0x2) != 0)
                to_bitField |= 0x2;
             result.userId = this.userId;
             result.bitField = to_bitField;
             onBuilt();
             return result;
          }
          
          public UserBuilder clone() {
             return (UserBuilder)super.clone();
          }
          
          public UserBuilder setField(Descriptors.FieldDescriptor field, Object value) {
             return (UserBuilder)super.setField(field, value);
          }
          
          public UserBuilder clearField(Descriptors.FieldDescriptor field) {
             return (UserBuilder)super.clearField(field);
          }
          
          public UserBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
             return (UserBuilder)super.clearOneof(oneof);
          }
          
          public UserBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
             return (UserBuilder)super.setRepeatedField(field, index, value);
          }
          
          public UserBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
             return (UserBuilder)super.addRepeatedField(field, value);
          }
          
          public final UserBuilder setUnknownFields(UnknownFieldSet unknownFields) {
             return super.setUnknownFields(unknownFields);
          }
          
          public final UserBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
             return super.mergeUnknownFields(unknownFields);
          }
          
          public UserBuilder mergeFrom(Message other) {
             if (other instanceof Pb.User)
                return mergeUser((Pb.User)other); 
             super.mergeFrom(other);
             return this;
          }
          
          public UserBuilder mergeUser(Pb.User other) {
             if (other == Pb.User.getDefaultInstance())
                return this; 
             if (other.hasUserUniqueId()) {
                this.bitField |= 0x1;
                this.userUniqueId = other.userUniqueId;
                onChanged();
             } 
             if (other.hasUserId()) {
                this.bitField |= 0x2;
                this.userId = other.userId;
                onChanged();
             } 
             mergeUnknownFields(other.unknownFields);
             onChanged();
             return this;
          }
          
          public final boolean isInitialized() {
             return true;
          }
          
          public UserBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
             Pb.User parsedMessage = null;
             try {
                parsedMessage = Pb.User.parser.parsePartialFrom(input, extensionRegistry);
             } catch (InvalidProtocolBufferException e) {
                parsedMessage = (Pb.User)e.getUnfinishedMessage();
                throw e.unwrapIOException();
             } finally {
                if (parsedMessage != null)
                   mergeUser(parsedMessage); 
             } 
             return this;
          }
          
          public UserBuilder setUserUniqueId(String value) {
             if (value == null)
                throw new NullPointerException(); 
             this.bitField |= 0x1;
             this.userUniqueId = value;
             onChanged();
             return this;
          }

         public boolean hasUserUniqueId() {
            return ((this.bitField & 0x1) != 0);
         }

         public String getUserUniqueId() {
            Object ref = this.userUniqueId;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.userUniqueId = s;
            return s;
         }

         public UserBuilder setUserUniqueIdBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1;
            this.userUniqueId = value;
            onChanged();
            return this;
         }

         public UserBuilder clearUserUniqueId() {
            this.bitField &= ~0x1;
            this.userUniqueId = Pb.User.getDefaultInstance().getUserUniqueId();
            onChanged();
            return this;
         }

         public boolean hasUserId() {
            return ((this.bitField & 0x2) != 0);
         }

         public String getUserId() {
            Object ref = this.userId;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.userId = s;
            return s;
         }

         public UserBuilder setUserId(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2;
            this.userId = value;
            onChanged();
            return this;
         }

         public UserBuilder setUserIdBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2;
            this.userId = value;
            onChanged();
            return this;
         }

         public UserBuilder clearUserId() {
            this.bitField &= ~0x2;
            this.userId = Pb.User.getDefaultInstance().getUserId();
            onChanged();
            return this;
         }
      }

      public static User getDefaultInstance() {
         return defaultInstance;
      }

   }

   public static final class Header extends GeneratedMessageV3 implements MessageOrBuilder {
      private static final long serialVersionUID = 0L;

      private volatile Object appPackage;

      private volatile Object appVersion;

      private volatile Object deviceName;

      private volatile Object deviceModel;

      private volatile Object model;

      private volatile Object bootTimeSec;

      private volatile Object systemVersion;

      private volatile Object memory;

      private volatile Object disk;

      private volatile Object deviceMntId;

      private volatile Object deviceInitTime;

      private volatile Object sysFileTime;

      private volatile Object clientTun;

      private volatile Object clientAnpi;

      private volatile Object userAgent;

      private volatile Object ipv4;

      private volatile Object ipv6;

      private volatile Object clickId;

      private volatile Object idfa;

      private volatile Object idfv;

      private volatile Object sdkVersion;

      private volatile Object deeplink;

      private volatile Object deviceId;

      private volatile Object openUdid;

      private volatile Object osVersion;

      private volatile Object udid;

      private volatile Object oaid;

      private volatile Object osName;

      private volatile Object appChannel;

      private volatile Object clickIdSource;

      private volatile Object clickIdNature;

      private byte memoizedIsInitialized;

      private int bitField;

      private Header(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private Header() {
         this.memoizedIsInitialized = -1;
         this.appPackage = "";
         this.appVersion = "";
         this.deviceName = "";
         this.deviceModel = "";
         this.model = "";
         this.bootTimeSec = "";
         this.systemVersion = "";
         this.memory = "";
         this.disk = "";
         this.deviceMntId = "";
         this.deviceInitTime = "";
         this.sysFileTime = "";
         this.clientTun = "";
         this.clientAnpi = "";
         this.userAgent = "";
         this.ipv4 = "";
         this.ipv6 = "";
         this.clickId = "";
         this.idfa = "";
         this.idfv = "";
         this.sdkVersion = "";
         this.deeplink = "";
         this.deviceId = "";
         this.openUdid = "";
         this.osVersion = "";
         this.udid = "";
         this.oaid = "";
         this.osName = "";
         this.appChannel = "";
         this.clickIdSource = "";
         this.clickIdNature = "";
      }

      protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
         return new Header();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private Header(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         if (extensionRegistry == null)
            throw new NullPointerException();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         try {
            boolean done = false;
            while (!done) {
               ByteString bs;
               int tag = input.readTag();
               switch (tag) {
                  case 0:
                     done = true;
                     continue;
                  case 10:
                     bs = input.readBytes();
                     this.bitField |= 0x1;
                     this.appPackage = bs;
                     continue;
                  case 18:
                     bs = input.readBytes();
                     this.bitField |= 0x2;
                     this.appVersion = bs;
                     continue;
                  case 26:
                     bs = input.readBytes();
                     this.bitField |= 0x4;
                     this.deviceName = bs;
                     continue;
                  case 34:
                     bs = input.readBytes();
                     this.bitField |= 0x8;
                     this.deviceModel = bs;
                     continue;
                  case 42:
                     bs = input.readBytes();
                     this.bitField |= 0x10;
                     this.model = bs;
                     continue;
                  case 50:
                     bs = input.readBytes();
                     this.bitField |= 0x20;
                     this.bootTimeSec = bs;
                     continue;
                  case 58:
                     bs = input.readBytes();
                     this.bitField |= 0x40;
                     this.systemVersion = bs;
                     continue;
                  case 66:
                     bs = input.readBytes();
                     this.bitField |= 0x80;
                     this.memory = bs;
                     continue;
                  case 74:
                     bs = input.readBytes();
                     this.bitField |= 0x100;
                     this.disk = bs;
                     continue;
                  case 82:
                     bs = input.readBytes();
                     this.bitField |= 0x200;
                     this.deviceMntId = bs;
                     continue;
                  case 90:
                     bs = input.readBytes();
                     this.bitField |= 0x400;
                     this.deviceInitTime = bs;
                     continue;
                  case 98:
                     bs = input.readBytes();
                     this.bitField |= 0x800;
                     this.sysFileTime = bs;
                     continue;
                  case 106:
                     bs = input.readBytes();
                     this.bitField |= 0x1000;
                     this.clientTun = bs;
                     continue;
                  case 114:
                     bs = input.readBytes();
                     this.bitField |= 0x2000;
                     this.clientAnpi = bs;
                     continue;
                  case 122:
                     bs = input.readBytes();
                     this.bitField |= 0x4000;
                     this.userAgent = bs;
                     continue;
                  case 130:
                     bs = input.readBytes();
                     this.bitField |= 0x8000;
                     this.ipv4 = bs;
                     continue;
                  case 138:
                     bs = input.readBytes();
                     this.bitField |= 0x10000;
                     this.ipv6 = bs;
                     continue;
                  case 146:
                     bs = input.readBytes();
                     this.bitField |= 0x20000;
                     this.clickId = bs;
                     continue;
                  case 154:
                     bs = input.readBytes();
                     this.bitField |= 0x40000;
                     this.idfa = bs;
                     continue;
                  case 162:
                     bs = input.readBytes();
                     this.bitField |= 0x80000;
                     this.idfv = bs;
                     continue;
                  case 170:
                     bs = input.readBytes();
                     this.bitField |= 0x100000;
                     this.sdkVersion = bs;
                     continue;
                  case 178:
                     bs = input.readBytes();
                     this.bitField |= 0x200000;
                     this.deeplink = bs;
                     continue;
                  case 186:
                     bs = input.readBytes();
                     this.bitField |= 0x400000;
                     this.deviceId = bs;
                     continue;
                  case 194:
                     bs = input.readBytes();
                     this.bitField |= 0x800000;
                     this.openUdid = bs;
                     continue;
                  case 202:
                     bs = input.readBytes();
                     this.bitField |= 0x1000000;
                     this.osVersion = bs;
                     continue;
                  case 210:
                     bs = input.readBytes();
                     this.bitField |= 0x2000000;
                     this.udid = bs;
                     continue;
                  case 218:
                     bs = input.readBytes();
                     this.bitField |= 0x4000000;
                     this.oaid = bs;
                     continue;
                  case 226:
                     bs = input.readBytes();
                     this.bitField |= 0x8000000;
                     this.osName = bs;
                     continue;
                  case 234:
                     bs = input.readBytes();
                     this.bitField |= 0x10000000;
                     this.appChannel = bs;
                     continue;
                  case 242:
                     bs = input.readBytes();
                     this.bitField |= 0x20000000;
                     this.clickIdSource = bs;
                     continue;
                  case 250:
                     bs = input.readBytes();
                     this.bitField |= 0x40000000;
                     this.clickIdNature = bs;
                     continue;
               }
               if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                  continue;
               done = true;
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e))
                    .setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Pb.headerDescriptor;
      }

      protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Pb.headerFieldAccessors.ensureFieldAccessorsInitialized(Header.class, HeaderBuilder.class);
      }

      public boolean hasAppPackage() {
         return ((this.bitField & 0x1) != 0);
      }

      public String getAppPackage() {
         Object ref = this.appPackage;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.appPackage = s;
         return s;
      }

      public boolean hasAppVersion() {
         return ((this.bitField & 0x2) != 0);
      }

      public String getAppVersion() {
         Object ref = this.appVersion;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.appVersion = s;
         return s;
      }

      public boolean hasDeviceName() {
         return ((this.bitField & 0x4) != 0);
      }

      public String getDeviceName() {
         Object ref = this.deviceName;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.deviceName = s;
         return s;
      }

      public boolean hasDeviceModel() {
         return ((this.bitField & 0x8) != 0);
      }

      public String getDeviceModel() {
         Object ref = this.deviceModel;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.deviceModel = s;
         return s;
      }

      public boolean hasModel() {
         return ((this.bitField & 0x10) != 0);
      }

      public String getModel() {
         Object ref = this.model;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.model = s;
         return s;
      }

      public boolean hasBootTimeSec() {
         return ((this.bitField & 0x20) != 0);
      }

      public String getBootTimeSec() {
         Object ref = this.bootTimeSec;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.bootTimeSec = s;
         return s;
      }

      public boolean hasSystemVersion() {
         return ((this.bitField & 0x40) != 0);
      }

      public String getSystemVersion() {
         Object ref = this.systemVersion;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.systemVersion = s;
         return s;
      }

      public boolean hasMemory() {
         return ((this.bitField & 0x80) != 0);
      }

      public String getMemory() {
         Object ref = this.memory;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.memory = s;
         return s;
      }

      public boolean hasDisk() {
         return ((this.bitField & 0x100) != 0);
      }

      public String getDisk() {
         Object ref = this.disk;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.disk = s;
         return s;
      }

      public boolean hasDeviceMntId() {
         return ((this.bitField & 0x200) != 0);
      }

      public String getDeviceMntId() {
         Object ref = this.deviceMntId;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.deviceMntId = s;
         return s;
      }

      public boolean hasDeviceInitTime() {
         return ((this.bitField & 0x400) != 0);
      }

      public String getDeviceInitTime() {
         Object ref = this.deviceInitTime;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.deviceInitTime = s;
         return s;
      }

      public boolean hasSysFileTime() {
         return ((this.bitField & 0x800) != 0);
      }

      public String getSysFileTime() {
         Object ref = this.sysFileTime;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.sysFileTime = s;
         return s;
      }

      public boolean hasClientTun() {
         return ((this.bitField & 0x1000) != 0);
      }

      public String getClientTun() {
         Object ref = this.clientTun;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.clientTun = s;
         return s;
      }

      public boolean hasClientAnpi() {
         return ((this.bitField & 0x2000) != 0);
      }

      public String getClientAnpi() {
         Object ref = this.clientAnpi;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.clientAnpi = s;
         return s;
      }

      public boolean hasUserAgent() {
         return ((this.bitField & 0x4000) != 0);
      }

      public String getUserAgent() {
         Object ref = this.userAgent;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.userAgent = s;
         return s;
      }

      public boolean hasIpv4() {
         return ((this.bitField & 0x8000) != 0);
      }

      public String getIpv4() {
         Object ref = this.ipv4;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.ipv4 = s;
         return s;
      }

      public boolean hasIpv6() {
         return ((this.bitField & 0x10000) != 0);
      }

      public String getIpv6() {
         Object ref = this.ipv6;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.ipv6 = s;
         return s;
      }

      public boolean hasClickId() {
         return ((this.bitField & 0x20000) != 0);
      }

      public String getClickId() {
         Object ref = this.clickId;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.clickId = s;
         return s;
      }

      public boolean hasIdfa() {
         return ((this.bitField & 0x40000) != 0);
      }

      public String getIdfa() {
         Object ref = this.idfa;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.idfa = s;
         return s;
      }

      public boolean hasIdfv() {
         return ((this.bitField & 0x80000) != 0);
      }

      public String getIdfv() {
         Object ref = this.idfv;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.idfv = s;
         return s;
      }

      public boolean hasSdkVersion() {
         return ((this.bitField & 0x100000) != 0);
      }

      public String getSdkVersion() {
         Object ref = this.sdkVersion;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.sdkVersion = s;
         return s;
      }

      public boolean hasDeeplink() {
         return ((this.bitField & 0x200000) != 0);
      }

      public String getDeeplink() {
         Object ref = this.deeplink;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.deeplink = s;
         return s;
      }

      public boolean hasDeviceId() {
         return ((this.bitField & 0x400000) != 0);
      }

      public String getDeviceId() {
         Object ref = this.deviceId;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.deviceId = s;
         return s;
      }

      public boolean hasOpenUdid() {
         return ((this.bitField & 0x800000) != 0);
      }

      public String getOpenUdid() {
         Object ref = this.openUdid;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.openUdid = s;
         return s;
      }

      public boolean hasOsVersion() {
         return ((this.bitField & 0x1000000) != 0);
      }

      public String getOsVersion() {
         Object ref = this.osVersion;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.osVersion = s;
         return s;
      }

      public boolean hasUdid() {
         return ((this.bitField & 0x2000000) != 0);
      }

      public String getUdid() {
         Object ref = this.udid;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.udid = s;
         return s;
      }

      public boolean hasOaid() {
         return ((this.bitField & 0x4000000) != 0);
      }

      public String getOaid() {
         Object ref = this.oaid;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.oaid = s;
         return s;
      }

      public boolean hasOsName() {
         return ((this.bitField & 0x8000000) != 0);
      }

      public String getOsName() {
         Object ref = this.osName;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.osName = s;
         return s;
      }

      public boolean hasAppChannel() {
         return ((this.bitField & 0x10000000) != 0);
      }

      public String getAppChannel() {
         Object ref = this.appChannel;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.appChannel = s;
         return s;
      }

      public boolean hasClickIdSource() {
         return ((this.bitField & 0x20000000) != 0);
      }

      public String getClickIdSource() {
         Object ref = this.clickIdSource;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.clickIdSource = s;
         return s;
      }

      public boolean hasClickIdNature() {
         return ((this.bitField & 0x40000000) != 0);
      }

      public String getClickIdNature() {
         Object ref = this.clickIdNature;
         if (ref instanceof String)
            return (String)ref;
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if (bs.isValidUtf8())
            this.clickIdNature = s;
         return s;
      }

      public ByteString getAppPackageBytes() {
         Object ref = this.appPackage;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.appPackage = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getAppVersionBytes() {
         Object ref = this.appVersion;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.appVersion = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDeviceNameBytes() {
         Object ref = this.deviceName;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceName = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDeviceModelBytes() {
         Object ref = this.deviceModel;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceModel = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getModelBytes() {
         Object ref = this.model;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.model = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getBootTimeSecBytes() {
         Object ref = this.bootTimeSec;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.bootTimeSec = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getSystemVersionBytes() {
         Object ref = this.systemVersion;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.systemVersion = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getMemoryBytes() {
         Object ref = this.memory;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.memory = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDiskBytes() {
         Object ref = this.disk;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.disk = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDeviceMntIdBytes() {
         Object ref = this.deviceMntId;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceMntId = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDeviceInitTimeBytes() {
         Object ref = this.deviceInitTime;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceInitTime = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getSysFileTimeBytes() {
         Object ref = this.sysFileTime;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.sysFileTime = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getClientTunBytes() {
         Object ref = this.clientTun;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientTun = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getClientAnpiBytes() {
         Object ref = this.clientAnpi;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientAnpi = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getUserAgentBytes() {
         Object ref = this.userAgent;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.userAgent = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getIpv4Bytes() {
         Object ref = this.ipv4;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.ipv4 = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getIpv6Bytes() {
         Object ref = this.ipv6;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.ipv6 = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getClickIdBytes() {
         Object ref = this.clickId;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clickId = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getIdfaBytes() {
         Object ref = this.idfa;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.idfa = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getIdfvBytes() {
         Object ref = this.idfv;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.idfv = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getSdkVersionBytes() {
         Object ref = this.sdkVersion;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.sdkVersion = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDeeplinkBytes() {
         Object ref = this.deeplink;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deeplink = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getDeviceIdBytes() {
         Object ref = this.deviceId;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceId = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getOpenUdidBytes() {
         Object ref = this.openUdid;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.openUdid = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getOsVersionBytes() {
         Object ref = this.osVersion;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.osVersion = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getUdidBytes() {
         Object ref = this.udid;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.udid = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getOaidBytes() {
         Object ref = this.oaid;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.oaid = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getOsNameBytes() {
         Object ref = this.osName;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.osName = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getAppChannelBytes() {
         Object ref = this.appChannel;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.appChannel = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getClickIdSourceBytes() {
         Object ref = this.clickIdSource;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clickIdSource = b;
            return b;
         }
         return (ByteString)ref;
      }

      public ByteString getClickIdNatureBytes() {
         Object ref = this.clickIdNature;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clickIdNature = b;
            return b;
         }
         return (ByteString)ref;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1)
            return true;
         if (isInitialized == 0)
            return false;
         this.memoizedIsInitialized = 1;
         return true;
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField & 0x1) != 0)
            GeneratedMessageV3.writeString(output, 1, this.appPackage);
         if ((this.bitField & 0x2) != 0)
            GeneratedMessageV3.writeString(output, 2, this.appVersion);
         if ((this.bitField & 0x4) != 0)
            GeneratedMessageV3.writeString(output, 3, this.deviceName);
         if ((this.bitField & 0x8) != 0)
            GeneratedMessageV3.writeString(output, 4, this.deviceModel);
         if ((this.bitField & 0x10) != 0)
            GeneratedMessageV3.writeString(output, 5, this.model);
         if ((this.bitField & 0x20) != 0)
            GeneratedMessageV3.writeString(output, 6, this.bootTimeSec);
         if ((this.bitField & 0x40) != 0)
            GeneratedMessageV3.writeString(output, 7, this.systemVersion);
         if ((this.bitField & 0x80) != 0)
            GeneratedMessageV3.writeString(output, 8, this.memory);
         if ((this.bitField & 0x100) != 0)
            GeneratedMessageV3.writeString(output, 9, this.disk);
         if ((this.bitField & 0x200) != 0)
            GeneratedMessageV3.writeString(output, 10, this.deviceMntId);
         if ((this.bitField & 0x400) != 0)
            GeneratedMessageV3.writeString(output, 11, this.deviceInitTime);
         if ((this.bitField & 0x800) != 0)
            GeneratedMessageV3.writeString(output, 12, this.sysFileTime);
         if ((this.bitField & 0x1000) != 0)
            GeneratedMessageV3.writeString(output, 13, this.clientTun);
         if ((this.bitField & 0x2000) != 0)
            GeneratedMessageV3.writeString(output, 14, this.clientAnpi);
         if ((this.bitField & 0x4000) != 0)
            GeneratedMessageV3.writeString(output, 15, this.userAgent);
         if ((this.bitField & 0x8000) != 0)
            GeneratedMessageV3.writeString(output, 16, this.ipv4);
         if ((this.bitField & 0x10000) != 0)
            GeneratedMessageV3.writeString(output, 17, this.ipv6);
         if ((this.bitField & 0x20000) != 0)
            GeneratedMessageV3.writeString(output, 18, this.clickId);
         if ((this.bitField & 0x40000) != 0)
            GeneratedMessageV3.writeString(output, 19, this.idfa);
         if ((this.bitField & 0x80000) != 0)
            GeneratedMessageV3.writeString(output, 20, this.idfv);
         if ((this.bitField & 0x100000) != 0)
            GeneratedMessageV3.writeString(output, 21, this.sdkVersion);
         if ((this.bitField & 0x200000) != 0)
            GeneratedMessageV3.writeString(output, 22, this.deeplink);
         if ((this.bitField & 0x400000) != 0)
            GeneratedMessageV3.writeString(output, 23, this.deviceId);
         if ((this.bitField & 0x800000) != 0)
            GeneratedMessageV3.writeString(output, 24, this.openUdid);
         if ((this.bitField & 0x1000000) != 0)
            GeneratedMessageV3.writeString(output, 25, this.osVersion);
         if ((this.bitField & 0x2000000) != 0)
            GeneratedMessageV3.writeString(output, 26, this.udid);
         if ((this.bitField & 0x4000000) != 0)
            GeneratedMessageV3.writeString(output, 27, this.oaid);
         if ((this.bitField & 0x8000000) != 0)
            GeneratedMessageV3.writeString(output, 28, this.osName);
         if ((this.bitField & 0x10000000) != 0)
            GeneratedMessageV3.writeString(output, 29, this.appChannel);
         if ((this.bitField & 0x20000000) != 0)
            GeneratedMessageV3.writeString(output, 30, this.clickIdSource);
         if ((this.bitField & 0x40000000) != 0)
            GeneratedMessageV3.writeString(output, 31, this.clickIdNature);
         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1)
            return size;
         size = 0;
         if ((this.bitField & 0x1) != 0)
            size += GeneratedMessageV3.computeStringSize(1, this.appPackage);
         if ((this.bitField & 0x2) != 0)
            size += GeneratedMessageV3.computeStringSize(2, this.appVersion);
         if ((this.bitField & 0x4) != 0)
            size += GeneratedMessageV3.computeStringSize(3, this.deviceName);
         if ((this.bitField & 0x8) != 0)
            size += GeneratedMessageV3.computeStringSize(4, this.deviceModel);
         if ((this.bitField & 0x10) != 0)
            size += GeneratedMessageV3.computeStringSize(5, this.model);
         if ((this.bitField & 0x20) != 0)
            size += GeneratedMessageV3.computeStringSize(6, this.bootTimeSec);
         if ((this.bitField & 0x40) != 0)
            size += GeneratedMessageV3.computeStringSize(7, this.systemVersion);
         if ((this.bitField & 0x80) != 0)
            size += GeneratedMessageV3.computeStringSize(8, this.memory);
         if ((this.bitField & 0x100) != 0)
            size += GeneratedMessageV3.computeStringSize(9, this.disk);
         if ((this.bitField & 0x200) != 0)
            size += GeneratedMessageV3.computeStringSize(10, this.deviceMntId);
         if ((this.bitField & 0x400) != 0)
            size += GeneratedMessageV3.computeStringSize(11, this.deviceInitTime);
         if ((this.bitField & 0x800) != 0)
            size += GeneratedMessageV3.computeStringSize(12, this.sysFileTime);
         if ((this.bitField & 0x1000) != 0)
            size += GeneratedMessageV3.computeStringSize(13, this.clientTun);
         if ((this.bitField & 0x2000) != 0)
            size += GeneratedMessageV3.computeStringSize(14, this.clientAnpi);
         if ((this.bitField & 0x4000) != 0)
            size += GeneratedMessageV3.computeStringSize(15, this.userAgent);
         if ((this.bitField & 0x8000) != 0)
            size += GeneratedMessageV3.computeStringSize(16, this.ipv4);
         if ((this.bitField & 0x10000) != 0)
            size += GeneratedMessageV3.computeStringSize(17, this.ipv6);
         if ((this.bitField & 0x20000) != 0)
            size += GeneratedMessageV3.computeStringSize(18, this.clickId);
         if ((this.bitField & 0x40000) != 0)
            size += GeneratedMessageV3.computeStringSize(19, this.idfa);
         if ((this.bitField & 0x80000) != 0)
            size += GeneratedMessageV3.computeStringSize(20, this.idfv);
         if ((this.bitField & 0x100000) != 0)
            size += GeneratedMessageV3.computeStringSize(21, this.sdkVersion);
         if ((this.bitField & 0x200000) != 0)
            size += GeneratedMessageV3.computeStringSize(22, this.deeplink);
         if ((this.bitField & 0x400000) != 0)
            size += GeneratedMessageV3.computeStringSize(23, this.deviceId);
         if ((this.bitField & 0x800000) != 0)
            size += GeneratedMessageV3.computeStringSize(24, this.openUdid);
         if ((this.bitField & 0x1000000) != 0)
            size += GeneratedMessageV3.computeStringSize(25, this.osVersion);
         if ((this.bitField & 0x2000000) != 0)
            size += GeneratedMessageV3.computeStringSize(26, this.udid);
         if ((this.bitField & 0x4000000) != 0)
            size += GeneratedMessageV3.computeStringSize(27, this.oaid);
         if ((this.bitField & 0x8000000) != 0)
            size += GeneratedMessageV3.computeStringSize(28, this.osName);
         if ((this.bitField & 0x10000000) != 0)
            size += GeneratedMessageV3.computeStringSize(29, this.appChannel);
         if ((this.bitField & 0x20000000) != 0)
            size += GeneratedMessageV3.computeStringSize(30, this.clickIdSource);
         if ((this.bitField & 0x40000000) != 0)
            size += GeneratedMessageV3.computeStringSize(31, this.clickIdNature);
         size += this.unknownFields.getSerializedSize();
         this.memoizedSize = size;
         return size;
      }

      public boolean equals(Object obj) {
         if (obj == this)
            return true;
         if (!(obj instanceof Header))
            return super.equals(obj);
         Header other = (Header) obj;
         if (hasAppPackage() != other.hasAppPackage())
            return false;
         if (hasAppPackage() && !

                 getAppPackage().equals(other.getAppPackage()))
            return false;
         if (hasAppVersion() != other.hasAppVersion())
            return false;
         if (hasAppVersion() && !

                 getAppVersion().equals(other.getAppVersion()))
            return false;
         if (hasDeviceName() != other.hasDeviceName())
            return false;
         if (hasDeviceName() && !

                 getDeviceName().equals(other.getDeviceName()))
            return false;
         if (hasDeviceModel() != other.hasDeviceModel())
            return false;
         if (hasDeviceModel() && !

                 getDeviceModel().equals(other.getDeviceModel()))
            return false;
         if (hasModel() != other.hasModel())
            return false;
         if (hasModel() &&
                 !getModel().equals(other.getModel()))
            return false;
         if (hasBootTimeSec() != other.hasBootTimeSec())
            return false;
         if (hasBootTimeSec() && !

                 getBootTimeSec().equals(other.getBootTimeSec()))
            return false;
         if (hasSystemVersion() != other.hasSystemVersion())
            return false;
         if (hasSystemVersion() && !

                 getSystemVersion().equals(other.getSystemVersion()))
            return false;
         if (hasMemory() != other.hasMemory())
            return false;
         if (hasMemory() &&
                 !getMemory().equals(other.getMemory()))
            return false;
         if (hasDisk() != other.hasDisk())
            return false;
         if (hasDisk() &&
                 !getDisk().equals(other.getDisk()))
            return false;
         if (hasDeviceMntId() != other.hasDeviceMntId())
            return false;
         if (hasDeviceMntId() && !

                 getDeviceMntId().equals(other.getDeviceMntId()))
            return false;
         if (hasDeviceInitTime() != other.hasDeviceInitTime())
            return false;
         if (hasDeviceInitTime() && !

                 getDeviceInitTime().equals(other.getDeviceInitTime()))
            return false;
         if (hasSysFileTime() != other.hasSysFileTime())
            return false;
         if (hasSysFileTime() && !

                 getSysFileTime().equals(other.getSysFileTime()))
            return false;
         if (hasClientTun() != other.hasClientTun())
            return false;
         if (hasClientTun() && !

                 getClientTun().equals(other.getClientTun()))
            return false;
         if (hasClientAnpi() != other.hasClientAnpi())
            return false;
         if (hasClientAnpi() && !

                 getClientAnpi().equals(other.getClientAnpi()))
            return false;
         if (hasUserAgent() != other.hasUserAgent())
            return false;
         if (hasUserAgent() && !

                 getUserAgent().equals(other.getUserAgent()))
            return false;
         if (hasIpv4() != other.hasIpv4())
            return false;
         if (hasIpv4() &&
                 !getIpv4().equals(other.getIpv4()))
            return false;
         if (hasIpv6() != other.hasIpv6())
            return false;
         if (hasIpv6() &&
                 !getIpv6().equals(other.getIpv6()))
            return false;
         if (hasClickId() != other.hasClickId())
            return false;
         if (hasClickId() &&
                 !getClickId().equals(other.getClickId()))
            return false;
         if (hasIdfa() != other.hasIdfa())
            return false;
         if (hasIdfa() &&
                 !getIdfa().equals(other.getIdfa()))
            return false;
         if (hasIdfv() != other.hasIdfv())
            return false;
         if (hasIdfv() &&
                 !getIdfv().equals(other.getIdfv()))
            return false;
         if (hasSdkVersion() != other.hasSdkVersion())
            return false;
         if (hasSdkVersion() && !

                 getSdkVersion().equals(other.getSdkVersion()))
            return false;
         if (hasDeeplink() != other.hasDeeplink())
            return false;
         if (hasDeeplink() && !

                 getDeeplink().equals(other.getDeeplink()))
            return false;
         if (hasDeviceId() != other.hasDeviceId())
            return false;
         if (hasDeviceId() && !

                 getDeviceId().equals(other.getDeviceId()))
            return false;
         if (hasOpenUdid() != other.hasOpenUdid())
            return false;
         if (hasOpenUdid() && !

                 getOpenUdid().equals(other.getOpenUdid()))
            return false;
         if (hasOsVersion() != other.hasOsVersion())
            return false;
         if (hasOsVersion() && !

                 getOsVersion().equals(other.getOsVersion()))
            return false;
         if (hasUdid() != other.hasUdid())
            return false;
         if (hasUdid() &&
                 !getUdid().equals(other.getUdid()))
            return false;
         if (hasOaid() != other.hasOaid())
            return false;
         if (hasOaid() &&
                 !getOaid().equals(other.getOaid()))
            return false;
         if (hasOsName() != other.hasOsName())
            return false;
         if (hasOsName() &&
                 !getOsName().equals(other.getOsName()))
            return false;
         if (hasAppChannel() != other.hasAppChannel())
            return false;
         if (hasAppChannel() && !

                 getAppChannel().equals(other.getAppChannel()))
            return false;
         if (hasClickIdSource() != other.hasClickIdSource())
            return false;
         if (hasClickIdSource() && !

                 getClickIdSource().equals(other.getClickIdSource()))
            return false;
         if (hasClickIdNature() != other.hasClickIdNature())
            return false;
         if (hasClickIdNature() && !

                 getClickIdNature().equals(other.getClickIdNature()))
            return false;
         if (!this.unknownFields.equals(other.unknownFields))
            return false;
         return true;
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0)
            return this.memoizedHashCode;
         int hash = 41;
         hash = 19 * hash + getDescriptor().hashCode();
         if (hasAppPackage()) {
            hash = 37 * hash + 1;
            hash = 53 * hash + getAppPackage().hashCode();
         }
         if (hasAppVersion()) {
            hash = 37 * hash + 2;
            hash = 53 * hash + getAppVersion().hashCode();
         }
         if (hasDeviceName()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + getDeviceName().hashCode();
         }
         if (hasDeviceModel()) {
            hash = 37 * hash + 4;
            hash = 53 * hash + getDeviceModel().hashCode();
         }
         if (hasModel()) {
            hash = 37 * hash + 5;
            hash = 53 * hash + getModel().hashCode();
         }
         if (hasBootTimeSec()) {
            hash = 37 * hash + 6;
            hash = 53 * hash + getBootTimeSec().hashCode();
         }
         if (hasSystemVersion()) {
            hash = 37 * hash + 7;
            hash = 53 * hash + getSystemVersion().hashCode();
         }
         if (hasMemory()) {
            hash = 37 * hash + 8;
            hash = 53 * hash + getMemory().hashCode();
         }
         if (hasDisk()) {
            hash = 37 * hash + 9;
            hash = 53 * hash + getDisk().hashCode();
         }
         if (hasDeviceMntId()) {
            hash = 37 * hash + 10;
            hash = 53 * hash + getDeviceMntId().hashCode();
         }
         if (hasDeviceInitTime()) {
            hash = 37 * hash + 11;
            hash = 53 * hash + getDeviceInitTime().hashCode();
         }
         if (hasSysFileTime()) {
            hash = 37 * hash + 12;
            hash = 53 * hash + getSysFileTime().hashCode();
         }
         if (hasClientTun()) {
            hash = 37 * hash + 13;
            hash = 53 * hash + getClientTun().hashCode();
         }
         if (hasClientAnpi()) {
            hash = 37 * hash + 14;
            hash = 53 * hash + getClientAnpi().hashCode();
         }
         if (hasUserAgent()) {
            hash = 37 * hash + 15;
            hash = 53 * hash + getUserAgent().hashCode();
         }
         if (hasIpv4()) {
            hash = 37 * hash + 16;
            hash = 53 * hash + getIpv4().hashCode();
         }
         if (hasIpv6()) {
            hash = 37 * hash + 17;
            hash = 53 * hash + getIpv6().hashCode();
         }
         if (hasClickId()) {
            hash = 37 * hash + 18;
            hash = 53 * hash + getClickId().hashCode();
         }
         if (hasIdfa()) {
            hash = 37 * hash + 19;
            hash = 53 * hash + getIdfa().hashCode();
         }
         if (hasIdfv()) {
            hash = 37 * hash + 20;
            hash = 53 * hash + getIdfv().hashCode();
         }
         if (hasSdkVersion()) {
            hash = 37 * hash + 21;
            hash = 53 * hash + getSdkVersion().hashCode();
         }
         if (hasDeeplink()) {
            hash = 37 * hash + 22;
            hash = 53 * hash + getDeeplink().hashCode();
         }
         if (hasDeviceId()) {
            hash = 37 * hash + 23;
            hash = 53 * hash + getDeviceId().hashCode();
         }
         if (hasOpenUdid()) {
            hash = 37 * hash + 24;
            hash = 53 * hash + getOpenUdid().hashCode();
         }
         if (hasOsVersion()) {
            hash = 37 * hash + 25;
            hash = 53 * hash + getOsVersion().hashCode();
         }
         if (hasUdid()) {
            hash = 37 * hash + 26;
            hash = 53 * hash + getUdid().hashCode();
         }
         if (hasOaid()) {
            hash = 37 * hash + 27;
            hash = 53 * hash + getOaid().hashCode();
         }
         if (hasOsName()) {
            hash = 37 * hash + 28;
            hash = 53 * hash + getOsName().hashCode();
         }
         if (hasAppChannel()) {
            hash = 37 * hash + 29;
            hash = 53 * hash + getAppChannel().hashCode();
         }
         if (hasClickIdSource()) {
            hash = 37 * hash + 30;
            hash = 53 * hash + getClickIdSource().hashCode();
         }
         if (hasClickIdNature()) {
            hash = 37 * hash + 31;
            hash = 53 * hash + getClickIdNature().hashCode();
         }
         hash = 29 * hash + this.unknownFields.hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }

      public Header getDefaultInstanceForType() {
         return defaultInstance;
      }

      public Parser<Header> getParserForType() {
         return parser;
      }

      private static final Header defaultInstance = new Header();

      public HeaderBuilder toBuilder() {
         return (this == defaultInstance) ? new HeaderBuilder() : (new HeaderBuilder())
                 .mergeHeader(this);
      }

      @Deprecated
      public static final Parser<Header> parser = new AbstractParser<Header>() {
         public Pb.Header parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Pb.Header(input, extensionRegistry);
         }
      };

      public static HeaderBuilder newBuilder() {
         return defaultInstance.toBuilder();
      }

      public static HeaderBuilder newBuilder(Header prototype) {
         return defaultInstance.toBuilder().mergeHeader(prototype);
      }

      public HeaderBuilder newBuilderForType() {
         return newBuilder();
      }

      protected HeaderBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new HeaderBuilder(parent);
      }

      public static final class HeaderBuilder extends GeneratedMessageV3.Builder<HeaderBuilder> implements MessageOrBuilder {
         private int bitField;

         private Object appPackage;

         private Object appVersion;

         private Object deviceName;

         private Object deviceModel;

         private Object model;

         private Object bootTimeSec;

         private Object systemVersion;

         private Object memory;

         private Object disk;

         private Object deviceMntId;

         private Object deviceInitTime;

         private Object sysFileTime;

         private Object clientTun;

         private Object clientAnpi;

         private Object userAgent;

         private Object ipv4;

         private Object ipv6;

         private Object clickId;

         private Object idfa;

         private Object idfv;

         private Object sdkVersion;

         private Object deeplink;

         private Object deviceId;

         private Object openUdid;

         private Object osVersion;

         private Object udid;

         private Object oaid;

         private Object osName;

         private Object appChannel;

         private Object clickIdSource;

         private Object clickIdNature;

         protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Pb.headerFieldAccessors.ensureFieldAccessorsInitialized(Pb.Header.class, HeaderBuilder.class);
         }

         private HeaderBuilder() {
            this.appPackage = "";
            this.appVersion = "";
            this.deviceName = "";
            this.deviceModel = "";
            this.model = "";
            this.bootTimeSec = "";
            this.systemVersion = "";
            this.memory = "";
            this.disk = "";
            this.deviceMntId = "";
            this.deviceInitTime = "";
            this.sysFileTime = "";
            this.clientTun = "";
            this.clientAnpi = "";
            this.userAgent = "";
            this.ipv4 = "";
            this.ipv6 = "";
            this.clickId = "";
            this.idfa = "";
            this.idfv = "";
            this.sdkVersion = "";
            this.deeplink = "";
            this.deviceId = "";
            this.openUdid = "";
            this.osVersion = "";
            this.udid = "";
            this.oaid = "";
            this.osName = "";
            this.appChannel = "";
            this.clickIdSource = "";
            this.clickIdNature = "";
            maybeForceBuilderInitialization();
         }

         private HeaderBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.appPackage = "";
            this.appVersion = "";
            this.deviceName = "";
            this.deviceModel = "";
            this.model = "";
            this.bootTimeSec = "";
            this.systemVersion = "";
            this.memory = "";
            this.disk = "";
            this.deviceMntId = "";
            this.deviceInitTime = "";
            this.sysFileTime = "";
            this.clientTun = "";
            this.clientAnpi = "";
            this.userAgent = "";
            this.ipv4 = "";
            this.ipv6 = "";
            this.clickId = "";
            this.idfa = "";
            this.idfv = "";
            this.sdkVersion = "";
            this.deeplink = "";
            this.deviceId = "";
            this.openUdid = "";
            this.osVersion = "";
            this.udid = "";
            this.oaid = "";
            this.osName = "";
            this.appChannel = "";
            this.clickIdSource = "";
            this.clickIdNature = "";
            maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {}

         public HeaderBuilder clear() {
            super.clear();
            this.appPackage = "";
            this.bitField &= 0xFFFFFFFE;
            this.appVersion = "";
            this.bitField &= 0xFFFFFFFD;
            this.deviceName = "";
            this.bitField &= 0xFFFFFFFB;
            this.deviceModel = "";
            this.bitField &= 0xFFFFFFF7;
            this.model = "";
            this.bitField &= 0xFFFFFFEF;
            this.bootTimeSec = "";
            this.bitField &= 0xFFFFFFDF;
            this.systemVersion = "";
            this.bitField &= 0xFFFFFFBF;
            this.memory = "";
            this.bitField &= 0xFFFFFF7F;
            this.disk = "";
            this.bitField &= 0xFFFFFEFF;
            this.deviceMntId = "";
            this.bitField &= 0xFFFFFDFF;
            this.deviceInitTime = "";
            this.bitField &= 0xFFFFFBFF;
            this.sysFileTime = "";
            this.bitField &= 0xFFFFF7FF;
            this.clientTun = "";
            this.bitField &= 0xFFFFEFFF;
            this.clientAnpi = "";
            this.bitField &= 0xFFFFDFFF;
            this.userAgent = "";
            this.bitField &= 0xFFFFBFFF;
            this.ipv4 = "";
            this.bitField &= 0xFFFF7FFF;
            this.ipv6 = "";
            this.bitField &= 0xFFFEFFFF;
            this.clickId = "";
            this.bitField &= 0xFFFDFFFF;
            this.idfa = "";
            this.bitField &= 0xFFFBFFFF;
            this.idfv = "";
            this.bitField &= 0xFFF7FFFF;
            this.sdkVersion = "";
            this.bitField &= 0xFFEFFFFF;
            this.deeplink = "";
            this.bitField &= 0xFFDFFFFF;
            this.deviceId = "";
            this.bitField &= 0xFFBFFFFF;
            this.openUdid = "";
            this.bitField &= 0xFF7FFFFF;
            this.osVersion = "";
            this.bitField &= 0xFEFFFFFF;
            this.udid = "";
            this.bitField &= 0xFDFFFFFF;
            this.oaid = "";
            this.bitField &= 0xFBFFFFFF;
            this.osName = "";
            this.bitField &= 0xF7FFFFFF;
            this.appChannel = "";
            this.bitField &= 0xEFFFFFFF;
            this.clickIdSource = "";
            this.bitField &= 0xDFFFFFFF;
            this.clickIdNature = "";
            this.bitField &= 0xBFFFFFFF;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Pb.headerDescriptor;
         }

         public Pb.Header getDefaultInstanceForType() {
            return Pb.Header.getDefaultInstance();
         }

         public Pb.Header build() {
            Pb.Header result = buildPartial();
            if (!result.isInitialized())
               throw newUninitializedMessageException(result);
            return result;
         }

         public Pb.Header buildPartial() {
            Pb.Header result = new Pb.Header(this);
            int from_bitField = this.bitField;
            int to_bitField = 0;
            if ((from_bitField & 0x1) != 0)
               to_bitField |= 0x1;
            result.appPackage = this.appPackage;
            if ((from_bitField & 0x2) != 0)
               to_bitField |= 0x2;
            result.appVersion = this.appVersion;
            if ((from_bitField & 0x4) != 0)
               to_bitField |= 0x4;
            result.deviceName = this.deviceName;
            if ((from_bitField & 0x8) != 0)
               to_bitField |= 0x8;
            result.deviceModel = this.deviceModel;
            if ((from_bitField & 0x10) != 0)
               to_bitField |= 0x10;
            result.model = this.model;
            if ((from_bitField & 0x20) != 0)
               to_bitField |= 0x20;
            result.bootTimeSec = this.bootTimeSec;
            if ((from_bitField & 0x40) != 0)
               to_bitField |= 0x40;
            result.systemVersion = this.systemVersion;
            if ((from_bitField & 0x80) != 0)
               to_bitField |= 0x80;
            result.memory = this.memory;
            if ((from_bitField & 0x100) != 0)
               to_bitField |= 0x100;
            result.disk = this.disk;
            if ((from_bitField & 0x200) != 0)
               to_bitField |= 0x200;
            result.deviceMntId = this.deviceMntId;
            if ((from_bitField & 0x400) != 0)
               to_bitField |= 0x400;
            result.deviceInitTime = this.deviceInitTime;
            if ((from_bitField & 0x800) != 0)
               to_bitField |= 0x800;
            result.sysFileTime = this.sysFileTime;
            if ((from_bitField & 0x1000) != 0)
               to_bitField |= 0x1000;
            result.clientTun = this.clientTun;
            if ((from_bitField & 0x2000) != 0)
               to_bitField |= 0x2000;
            result.clientAnpi = this.clientAnpi;
            if ((from_bitField & 0x4000) != 0)
               to_bitField |= 0x4000;
            result.userAgent = this.userAgent;
            if ((from_bitField & 0x8000) != 0)
               to_bitField |= 0x8000;
            result.ipv4 = this.ipv4;
            if ((from_bitField & 0x10000) != 0)
               to_bitField |= 0x10000;
            result.ipv6 = this.ipv6;
            if ((from_bitField & 0x20000) != 0)
               to_bitField |= 0x20000;
            result.clickId = this.clickId;
            if ((from_bitField & 0x40000) != 0)
               to_bitField |= 0x40000;
            result.idfa = this.idfa;
            if ((from_bitField & 0x80000) != 0)
               to_bitField |= 0x80000;
            result.idfv = this.idfv;
            if ((from_bitField & 0x100000) != 0)
               to_bitField |= 0x100000;
            result.sdkVersion = this.sdkVersion;
            if ((from_bitField & 0x200000) != 0)
               to_bitField |= 0x200000;
            result.deeplink = this.deeplink;
            if ((from_bitField & 0x400000) != 0)
               to_bitField |= 0x400000;
            result.deviceId = this.deviceId;
            if ((from_bitField & 0x800000) != 0)
               to_bitField |= 0x800000;
            result.openUdid = this.openUdid;
            if ((from_bitField & 0x1000000) != 0)
               to_bitField |= 0x1000000;
            result.osVersion = this.osVersion;
            if ((from_bitField & 0x2000000) != 0)
               to_bitField |= 0x2000000;
            result.udid = this.udid;
            if ((from_bitField & 0x4000000) != 0)
               to_bitField |= 0x4000000;
            result.oaid = this.oaid;
            if ((from_bitField & 0x8000000) != 0)
               to_bitField |= 0x8000000;
            result.osName = this.osName;
            if ((from_bitField & 0x10000000) != 0)
               to_bitField |= 0x10000000;
            result.appChannel = this.appChannel;
            if ((from_bitField & 0x20000000) != 0)
               to_bitField |= 0x20000000;
            result.clickIdSource = this.clickIdSource;
            if ((from_bitField & 0x40000000) != 0)
               to_bitField |= 0x40000000;
            result.clickIdNature = this.clickIdNature;
            result.bitField = to_bitField;
            onBuilt();
            return result;
         }

         public HeaderBuilder clone() {
            return (HeaderBuilder)super.clone();
         }

         public HeaderBuilder setField(Descriptors.FieldDescriptor field, Object value) {
            return (HeaderBuilder)super.setField(field, value);
         }

         public HeaderBuilder clearField(Descriptors.FieldDescriptor field) {
            return (HeaderBuilder)super.clearField(field);
         }

         public HeaderBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (HeaderBuilder)super.clearOneof(oneof);
         }

         public HeaderBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (HeaderBuilder)super.setRepeatedField(field, index, value);
         }

         public HeaderBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (HeaderBuilder)super.addRepeatedField(field, value);
         }

         public final HeaderBuilder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final HeaderBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public HeaderBuilder mergeFrom(Message other) {
            if (other instanceof Pb.Header)
               return mergeHeader((Pb.Header)other);
            super.mergeFrom(other);
            return this;
         }

         public HeaderBuilder mergeHeader(Pb.Header other) {
            if (other == Pb.Header.getDefaultInstance())
               return this;
            if (other.hasAppPackage()) {
               this.bitField |= 0x1;
               this.appPackage = other.appPackage;
               onChanged();
            }
            if (other.hasAppVersion()) {
               this.bitField |= 0x2;
               this.appVersion = other.appVersion;
               onChanged();
            }
            if (other.hasDeviceName()) {
               this.bitField |= 0x4;
               this.deviceName = other.deviceName;
               onChanged();
            }
            if (other.hasDeviceModel()) {
               this.bitField |= 0x8;
               this.deviceModel = other.deviceModel;
               onChanged();
            }
            if (other.hasModel()) {
               this.bitField |= 0x10;
               this.model = other.model;
               onChanged();
            }
            if (other.hasBootTimeSec()) {
               this.bitField |= 0x20;
               this.bootTimeSec = other.bootTimeSec;
               onChanged();
            }
            if (other.hasSystemVersion()) {
               this.bitField |= 0x40;
               this.systemVersion = other.systemVersion;
               onChanged();
            }
            if (other.hasMemory()) {
               this.bitField |= 0x80;
               this.memory = other.memory;
               onChanged();
            }
            if (other.hasDisk()) {
               this.bitField |= 0x100;
               this.disk = other.disk;
               onChanged();
            }
            if (other.hasDeviceMntId()) {
               this.bitField |= 0x200;
               this.deviceMntId = other.deviceMntId;
               onChanged();
            }
            if (other.hasDeviceInitTime()) {
               this.bitField |= 0x400;
               this.deviceInitTime = other.deviceInitTime;
               onChanged();
            }
            if (other.hasSysFileTime()) {
               this.bitField |= 0x800;
               this.sysFileTime = other.sysFileTime;
               onChanged();
            }
            if (other.hasClientTun()) {
               this.bitField |= 0x1000;
               this.clientTun = other.clientTun;
               onChanged();
            }
            if (other.hasClientAnpi()) {
               this.bitField |= 0x2000;
               this.clientAnpi = other.clientAnpi;
               onChanged();
            }
            if (other.hasUserAgent()) {
               this.bitField |= 0x4000;
               this.userAgent = other.userAgent;
               onChanged();
            }
            if (other.hasIpv4()) {
               this.bitField |= 0x8000;
               this.ipv4 = other.ipv4;
               onChanged();
            }
            if (other.hasIpv6()) {
               this.bitField |= 0x10000;
               this.ipv6 = other.ipv6;
               onChanged();
            }
            if (other.hasClickId()) {
               this.bitField |= 0x20000;
               this.clickId = other.clickId;
               onChanged();
            }
            if (other.hasIdfa()) {
               this.bitField |= 0x40000;
               this.idfa = other.idfa;
               onChanged();
            }
            if (other.hasIdfv()) {
               this.bitField |= 0x80000;
               this.idfv = other.idfv;
               onChanged();
            }
            if (other.hasSdkVersion()) {
               this.bitField |= 0x100000;
               this.sdkVersion = other.sdkVersion;
               onChanged();
            }
            if (other.hasDeeplink()) {
               this.bitField |= 0x200000;
               this.deeplink = other.deeplink;
               onChanged();
            }
            if (other.hasDeviceId()) {
               this.bitField |= 0x400000;
               this.deviceId = other.deviceId;
               onChanged();
            }
            if (other.hasOpenUdid()) {
               this.bitField |= 0x800000;
               this.openUdid = other.openUdid;
               onChanged();
            }
            if (other.hasOsVersion()) {
               this.bitField |= 0x1000000;
               this.osVersion = other.osVersion;
               onChanged();
            }
            if (other.hasUdid()) {
               this.bitField |= 0x2000000;
               this.udid = other.udid;
               onChanged();
            }
            if (other.hasOaid()) {
               this.bitField |= 0x4000000;
               this.oaid = other.oaid;
               onChanged();
            }
            if (other.hasOsName()) {
               this.bitField |= 0x8000000;
               this.osName = other.osName;
               onChanged();
            }
            if (other.hasAppChannel()) {
               this.bitField |= 0x10000000;
               this.appChannel = other.appChannel;
               onChanged();
            }
            if (other.hasClickIdSource()) {
               this.bitField |= 0x20000000;
               this.clickIdSource = other.clickIdSource;
               onChanged();
            }
            if (other.hasClickIdNature()) {
               this.bitField |= 0x40000000;
               this.clickIdNature = other.clickIdNature;
               onChanged();
            }
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
         }

         public final boolean isInitialized() {
            return true;
         }

         public HeaderBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Pb.Header parsedMessage = null;
            try {
               parsedMessage = Pb.Header.parser.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (Pb.Header)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null)
                  mergeHeader(parsedMessage);
            }
            return this;
         }

         public HeaderBuilder setAppPackage(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1;
            this.appPackage = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setClientTun(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1000;
            this.clientTun = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setClickId(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20000;
            this.clickId = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setSdkVersion(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x100000;
            this.sdkVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDeviceId(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x400000;
            this.deviceId = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setOpenUdid(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x800000;
            this.openUdid = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setOaid(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4000000;
            this.oaid = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setOsName(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8000000;
            this.osName = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setAppChannel(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10000000;
            this.appChannel = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setClickIdSource(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20000000;
            this.clickIdSource = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setClickIdNature(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x40000000;
            this.clickIdNature = value;
            onChanged();
            return this;
         }

         public boolean hasAppPackage() {
            return ((this.bitField & 0x1) != 0);
         }

         public String getAppPackage() {
            Object ref = this.appPackage;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.appPackage = s;
            return s;
         }

         public HeaderBuilder setAppPackageBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1;
            this.appPackage = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearAppPackage() {
            this.bitField &= ~0x1;
            this.appPackage = Pb.Header.getDefaultInstance().getAppPackage();
            onChanged();
            return this;
         }

         public boolean hasAppVersion() {
            return ((this.bitField & 0x2) != 0);
         }

         public String getAppVersion() {
            Object ref = this.appVersion;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.appVersion = s;
            return s;
         }

         public HeaderBuilder setAppVersion(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2;
            this.appVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setAppVersionBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2;
            this.appVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearAppVersion() {
            this.bitField &= ~0x2;
            this.appVersion = Pb.Header.getDefaultInstance().getAppVersion();
            onChanged();
            return this;
         }

         public boolean hasDeviceName() {
            return ((this.bitField & 0x4) != 0);
         }

         public String getDeviceName() {
            Object ref = this.deviceName;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.deviceName = s;
            return s;
         }

         public HeaderBuilder setDeviceName(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4;
            this.deviceName = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDeviceNameBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4;
            this.deviceName = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDeviceName() {
            this.bitField &= ~0x4;
            this.deviceName = Pb.Header.getDefaultInstance().getDeviceName();
            onChanged();
            return this;
         }

         public boolean hasDeviceModel() {
            return ((this.bitField & 0x8) != 0);
         }

         public String getDeviceModel() {
            Object ref = this.deviceModel;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.deviceModel = s;
            return s;
         }

         public HeaderBuilder setDeviceModel(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8;
            this.deviceModel = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDeviceModelBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8;
            this.deviceModel = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDeviceModel() {
            this.bitField &= ~0x8;
            this.deviceModel = Pb.Header.getDefaultInstance().getDeviceModel();
            onChanged();
            return this;
         }

         public boolean hasModel() {
            return ((this.bitField & 0x10) != 0);
         }

         public String getModel() {
            Object ref = this.model;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.model = s;
            return s;
         }

         public HeaderBuilder setModel(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10;
            this.model = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setModelBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10;
            this.model = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearModel() {
            this.bitField &= ~0x10;
            this.model = Pb.Header.getDefaultInstance().getModel();
            onChanged();
            return this;
         }

         public boolean hasBootTimeSec() {
            return ((this.bitField & 0x20) != 0);
         }

         public String getBootTimeSec() {
            Object ref = this.bootTimeSec;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.bootTimeSec = s;
            return s;
         }

         public HeaderBuilder setBootTimeSec(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20;
            this.bootTimeSec = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setBootTimeSecBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20;
            this.bootTimeSec = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearBootTimeSec() {
            this.bitField &= ~0x20;
            this.bootTimeSec = Pb.Header.getDefaultInstance().getBootTimeSec();
            onChanged();
            return this;
         }

         public boolean hasSystemVersion() {
            return ((this.bitField & 0x40) != 0);
         }

         public String getSystemVersion() {
            Object ref = this.systemVersion;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.systemVersion = s;
            return s;
         }

         public HeaderBuilder setSystemVersion(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x40;
            this.systemVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setSystemVersionBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x40;
            this.systemVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearSystemVersion() {
            this.bitField &= ~0x40;
            this.systemVersion = Pb.Header.getDefaultInstance().getSystemVersion();
            onChanged();
            return this;
         }

         public boolean hasMemory() {
            return ((this.bitField & 0x80) != 0);
         }

         public String getMemory() {
            Object ref = this.memory;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.memory = s;
            return s;
         }

         public HeaderBuilder setMemory(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x80;
            this.memory = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setMemoryBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x80;
            this.memory = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearMemory() {
            this.bitField &= ~0x80;
            this.memory = Pb.Header.getDefaultInstance().getMemory();
            onChanged();
            return this;
         }

         public boolean hasDisk() {
            return ((this.bitField & 0x100) != 0);
         }

         public String getDisk() {
            Object ref = this.disk;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.disk = s;
            return s;
         }

         public HeaderBuilder setDisk(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x100;
            this.disk = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDiskBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x100;
            this.disk = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDisk() {
            this.bitField &= ~0x100;
            this.disk = Pb.Header.getDefaultInstance().getDisk();
            onChanged();
            return this;
         }

         public boolean hasDeviceMntId() {
            return ((this.bitField & 0x200) != 0);
         }

         public String getDeviceMntId() {
            Object ref = this.deviceMntId;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.deviceMntId = s;
            return s;
         }

         public HeaderBuilder setDeviceMntId(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x200;
            this.deviceMntId = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDeviceMntIdBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x200;
            this.deviceMntId = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDeviceMntId() {
            this.bitField &= ~0x200;
            this.deviceMntId = Pb.Header.getDefaultInstance().getDeviceMntId();
            onChanged();
            return this;
         }

         public boolean hasDeviceInitTime() {
            return ((this.bitField & 0x400) != 0);
         }

         public String getDeviceInitTime() {
            Object ref = this.deviceInitTime;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.deviceInitTime = s;
            return s;
         }

         public HeaderBuilder setDeviceInitTime(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x400;
            this.deviceInitTime = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDeviceInitTimeBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x400;
            this.deviceInitTime = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDeviceInitTime() {
            this.bitField &= ~0x400;
            this.deviceInitTime = Pb.Header.getDefaultInstance().getDeviceInitTime();
            onChanged();
            return this;
         }

         public boolean hasSysFileTime() {
            return ((this.bitField & 0x800) != 0);
         }

         public String getSysFileTime() {
            Object ref = this.sysFileTime;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.sysFileTime = s;
            return s;
         }

         public HeaderBuilder setSysFileTime(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x800;
            this.sysFileTime = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setSysFileTimeBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x800;
            this.sysFileTime = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearSysFileTime() {
            this.bitField &= ~0x800;
            this.sysFileTime = Pb.Header.getDefaultInstance().getSysFileTime();
            onChanged();
            return this;
         }

         public boolean hasClientTun() {
            return ((this.bitField & 0x1000) != 0);
         }

         public String getClientTun() {
            Object ref = this.clientTun;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.clientTun = s;
            return s;
         }

         public HeaderBuilder setClientTunBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1000;
            this.clientTun = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearClientTun() {
            this.bitField &= ~0x1000;
            this.clientTun = Pb.Header.getDefaultInstance().getClientTun();
            onChanged();
            return this;
         }

         public boolean hasClientAnpi() {
            return ((this.bitField & 0x2000) != 0);
         }

         public String getClientAnpi() {
            Object ref = this.clientAnpi;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.clientAnpi = s;
            return s;
         }

         public HeaderBuilder setClientAnpi(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2000;
            this.clientAnpi = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setClientAnpiBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2000;
            this.clientAnpi = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearClientAnpi() {
            this.bitField &= ~0x2000;
            this.clientAnpi = Pb.Header.getDefaultInstance().getClientAnpi();
            onChanged();
            return this;
         }

         public boolean hasUserAgent() {
            return ((this.bitField & 0x4000) != 0);
         }

         public String getUserAgent() {
            Object ref = this.userAgent;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.userAgent = s;
            return s;
         }

         public HeaderBuilder setUserAgent(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4000;
            this.userAgent = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setUserAgentBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4000;
            this.userAgent = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearUserAgent() {
            this.bitField &= ~0x4000;
            this.userAgent = Pb.Header.getDefaultInstance().getUserAgent();
            onChanged();
            return this;
         }

         public boolean hasIpv4() {
            return ((this.bitField & 0x8000) != 0);
         }

         public String getIpv4() {
            Object ref = this.ipv4;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.ipv4 = s;
            return s;
         }

         public HeaderBuilder setIpv4(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8000;
            this.ipv4 = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setIpv4Bytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8000;
            this.ipv4 = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearIpv4() {
            this.bitField &= ~0x8000;
            this.ipv4 = Pb.Header.getDefaultInstance().getIpv4();
            onChanged();
            return this;
         }

         public boolean hasIpv6() {
            return ((this.bitField & 0x10000) != 0);
         }

         public String getIpv6() {
            Object ref = this.ipv6;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.ipv6 = s;
            return s;
         }

         public HeaderBuilder setIpv6(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10000;
            this.ipv6 = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setIpv6Bytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10000;
            this.ipv6 = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearIpv6() {
            this.bitField &= ~0x10000;
            this.ipv6 = Pb.Header.getDefaultInstance().getIpv6();
            onChanged();
            return this;
         }

         public boolean hasClickId() {
            return ((this.bitField & 0x20000) != 0);
         }

         public String getClickId() {
            Object ref = this.clickId;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.clickId = s;
            return s;
         }

         public HeaderBuilder setClickIdBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20000;
            this.clickId = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearClickId() {
            this.bitField &= ~0x20000;
            this.clickId = Pb.Header.getDefaultInstance().getClickId();
            onChanged();
            return this;
         }

         public boolean hasIdfa() {
            return ((this.bitField & 0x40000) != 0);
         }

         public String getIdfa() {
            Object ref = this.idfa;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.idfa = s;
            return s;
         }

         public HeaderBuilder setIdfa(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x40000;
            this.idfa = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setIdfaBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x40000;
            this.idfa = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearIdfa() {
            this.bitField &= ~0x40000;
            this.idfa = Pb.Header.getDefaultInstance().getIdfa();
            onChanged();
            return this;
         }

         public boolean hasIdfv() {
            return ((this.bitField & 0x80000) != 0);
         }

         public String getIdfv() {
            Object ref = this.idfv;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.idfv = s;
            return s;
         }

         public HeaderBuilder setIdfv(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x80000;
            this.idfv = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setIdfvBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x80000;
            this.idfv = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearIdfv() {
            this.bitField &= ~0x80000;
            this.idfv = Pb.Header.getDefaultInstance().getIdfv();
            onChanged();
            return this;
         }

         public boolean hasSdkVersion() {
            return ((this.bitField & 0x100000) != 0);
         }

         public String getSdkVersion() {
            Object ref = this.sdkVersion;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.sdkVersion = s;
            return s;
         }

         public HeaderBuilder setSdkVersionBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x100000;
            this.sdkVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearSdkVersion() {
            this.bitField &= ~0x100000;
            this.sdkVersion = Pb.Header.getDefaultInstance().getSdkVersion();
            onChanged();
            return this;
         }

         public boolean hasDeeplink() {
            return ((this.bitField & 0x200000) != 0);
         }

         public String getDeeplink() {
            Object ref = this.deeplink;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.deeplink = s;
            return s;
         }

         public HeaderBuilder setDeeplink(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x200000;
            this.deeplink = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setDeeplinkBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x200000;
            this.deeplink = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDeeplink() {
            this.bitField &= ~0x200000;
            this.deeplink = Pb.Header.getDefaultInstance().getDeeplink();
            onChanged();
            return this;
         }

         public boolean hasDeviceId() {
            return ((this.bitField & 0x400000) != 0);
         }

         public String getDeviceId() {
            Object ref = this.deviceId;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.deviceId = s;
            return s;
         }

         public HeaderBuilder setDeviceIdBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x400000;
            this.deviceId = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearDeviceId() {
            this.bitField &= ~0x400000;
            this.deviceId = Pb.Header.getDefaultInstance().getDeviceId();
            onChanged();
            return this;
         }

         public boolean hasOpenUdid() {
            return ((this.bitField & 0x800000) != 0);
         }

         public String getOpenUdid() {
            Object ref = this.openUdid;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.openUdid = s;
            return s;
         }

         public HeaderBuilder setOpenUdidBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x800000;
            this.openUdid = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearOpenUdid() {
            this.bitField &= ~0x800000;
            this.openUdid = Pb.Header.getDefaultInstance().getOpenUdid();
            onChanged();
            return this;
         }

         public boolean hasOsVersion() {
            return ((this.bitField & 0x1000000) != 0);
         }

         public String getOsVersion() {
            Object ref = this.osVersion;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.osVersion = s;
            return s;
         }

         public HeaderBuilder setOsVersion(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1000000;
            this.osVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setOsVersionBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x1000000;
            this.osVersion = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearOsVersion() {
            this.bitField &= ~0x1000000;
            this.osVersion = Pb.Header.getDefaultInstance().getOsVersion();
            onChanged();
            return this;
         }

         public boolean hasUdid() {
            return ((this.bitField & 0x2000000) != 0);
         }

         public String getUdid() {
            Object ref = this.udid;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.udid = s;
            return s;
         }

         public HeaderBuilder setUdid(String value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2000000;
            this.udid = value;
            onChanged();
            return this;
         }

         public HeaderBuilder setUdidBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x2000000;
            this.udid = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearUdid() {
            this.bitField &= ~0x2000000;
            this.udid = Pb.Header.getDefaultInstance().getUdid();
            onChanged();
            return this;
         }

         public boolean hasOaid() {
            return ((this.bitField & 0x4000000) != 0);
         }

         public String getOaid() {
            Object ref = this.oaid;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.oaid = s;
            return s;
         }

         public HeaderBuilder setOaidBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x4000000;
            this.oaid = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearOaid() {
            this.bitField &= ~0x4000000;
            this.oaid = Pb.Header.getDefaultInstance().getOaid();
            onChanged();
            return this;
         }

         public boolean hasOsName() {
            return ((this.bitField & 0x8000000) != 0);
         }

         public String getOsName() {
            Object ref = this.osName;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.osName = s;
            return s;
         }

         public HeaderBuilder setOsNameBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x8000000;
            this.osName = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearOsName() {
            this.bitField &= ~0x8000000;
            this.osName = Pb.Header.getDefaultInstance().getOsName();
            onChanged();
            return this;
         }

         public boolean hasAppChannel() {
            return ((this.bitField & 0x10000000) != 0);
         }

         public String getAppChannel() {
            Object ref = this.appChannel;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.appChannel = s;
            return s;
         }

         public HeaderBuilder setAppChannelBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x10000000;
            this.appChannel = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearAppChannel() {
            this.bitField &= ~0x10000000;
            this.appChannel = Pb.Header.getDefaultInstance().getAppChannel();
            onChanged();
            return this;
         }

         public boolean hasClickIdSource() {
            return ((this.bitField & 0x20000000) != 0);
         }

         public String getClickIdSource() {
            Object ref = this.clickIdSource;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.clickIdSource = s;
            return s;
         }

         public HeaderBuilder setClickIdSourceBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x20000000;
            this.clickIdSource = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearClickIdSource() {
            this.bitField &= ~0x20000000;
            this.clickIdSource = Pb.Header.getDefaultInstance().getClickIdSource();
            onChanged();
            return this;
         }

         public boolean hasClickIdNature() {
            return ((this.bitField & 0x40000000) != 0);
         }

         public String getClickIdNature() {
            Object ref = this.clickIdNature;
            if (ref instanceof String)
               return (String)ref;
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8())
               this.clickIdNature = s;
            return s;
         }

         public HeaderBuilder setClickIdNatureBytes(ByteString value) {
            if (value == null)
               throw new NullPointerException();
            this.bitField |= 0x40000000;
            this.clickIdNature = value;
            onChanged();
            return this;
         }

         public HeaderBuilder clearClickIdNature() {
            this.bitField &= ~0x40000000;
            this.clickIdNature = Pb.Header.getDefaultInstance().getClickIdNature();
            onChanged();
            return this;
         }
      }

      public static Header getDefaultInstance() {
         return defaultInstance;
      }
   }
}
