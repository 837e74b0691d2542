/*
 * Builds one protobuf file descriptor from serialized data embedded in this class. It then exposes
 * a Descriptor and a FieldAccessorTable for each of the 142 message types found in that file.
 * Everything is created once, in the static initializer. The initializer first parses the data
 * against Any's file descriptor and stores the root through a callback into a private field. It
 * then reads message types by position, 0 through 141, and wraps each one in a table of camel-case
 * field names used for reflective access. Callers reach the parsed file through getDescriptor()
 * and each message's parts through the public static fields. Both registerAllExtensions overloads
 * leave their registry unchanged.
 */
package com.yc.module_base.pb;

import com.google.protobuf.AnyProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Acts purely as a static holder with no instance state. Every public field is static final, so
 * other classes can see these values only after the static initializer at the bottom has finished,
 * by the JVM's class-initialization rules. If that initializer throws, the first access fails with
 * ExceptionInInitializerError and every later access fails with NoClassDefFoundError. The order of
 * assignments inside it therefore decides whether the class loads at all.
 */
public final class MessageBody {
  /**
   * The private constructor blocks instantiation, since every member is static and there is
   * nothing to construct.
   */
  private MessageBody() {}
  /**
   * The body is empty, so the lite registry passed in is left unchanged. That holds whether it is
   * called once or many times, and whether the registry already holds entries. The argument is
   * never dereferenced here, so passing null does not throw from this method.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  /**
   * Accepts the full ExtensionRegistry and forwards it to the lite overload, so both entry points
   * share the same empty behaviour.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    // The cast drives overload selection. ExtensionRegistry extends ExtensionRegistryLite, so
    // without the cast Java would choose this same overload as the most specific match. The call
    // would then recurse on itself until a StackOverflowError. Upcasting forces the lite overload
    // instead.
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Each message type gets a pair of public fields: a Descriptor taken from the parsed file by
   * position, and a FieldAccessorTable built from that Descriptor. Both are static final and
   * assigned exactly once in the static initializer. Java's definite-assignment rule rejects the
   * class if any such field is left unassigned there, so adding a pair here means adding both
   * assignments below. UserEffect is read from position 0.
   */
  public static final Descriptors.Descriptor
    internal_static_UserEffect_descriptor;
  /**
   * Paired with the UserEffect descriptor and the names Et, Img, Gif and EffectId.
   * GeneratedMessageV3 turns each name into accessor methods by reflection, for example EffectId
   * into getEffectId and setEffectId. That lookup happens only when
   * ensureFieldAccessorsInitialized runs on this table. So a wrong name shows up at first
   * reflective use, not while this class loads.
   */
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UserEffect_fieldAccessorTable;
  /**
   * UserModel is read from position 1. Its table has seventeen names, the longest list in this
   * class. The count must equal the number of fields the descriptor reports, because the table
   * indexes its name array by field position.
   */
  public static final Descriptors.Descriptor
    internal_static_UserModel_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UserModel_fieldAccessorTable;
  /**
   * RoomModel is read from position 2 and its table lists thirteen names, from RoomId to ThemeId.
   */
  public static final Descriptors.Descriptor
    internal_static_RoomModel_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RoomModel_fieldAccessorTable;
  /**
   * UserTinyModel, at position 3, shares names such as UserId, NickName, Level, Role and Effect
   * with UserModel. It still has its own descriptor and table, and the two are not
   * interchangeable. A table only works with the message type whose descriptor it wraps.
   */
  public static final Descriptors.Descriptor
    internal_static_UserTinyModel_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UserTinyModel_fieldAccessorTable;
  /**
   * UserMicModel, at position 4, has a field named Base in its table. Its other names, such as
   * MicOrder, Mute and Heat, each map to their own accessor pair.
   */
  public static final Descriptors.Descriptor
    internal_static_UserMicModel_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UserMicModel_fieldAccessorTable;
  /**
   * BusinessRes, at position 5, carries seven names including Code, MsgId, Body, Ack and Time. The
   * name order in the table must follow the descriptor's field order, not alphabetical or any
   * other order.
   */
  public static final Descriptors.Descriptor
    internal_static_BusinessRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_BusinessRes_fieldAccessorTable;
  /**
   * AuthReq, at position 6, holds Uid, Token, DeviceType, DeviceName and DeviceNo. It is followed
   * directly by AuthRes at position 7, whose table has no names.
   */
  public static final Descriptors.Descriptor
    internal_static_AuthReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AuthReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_AuthRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AuthRes_fieldAccessorTable;
  /**
   * Ping and Pong, at positions 8 and 9, both get tables built from empty name arrays. A message
   * with no fields still needs a table so that reflective code has one to initialize.
   */
  public static final Descriptors.Descriptor
    internal_static_Ping_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_Ping_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_Pong_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_Pong_fieldAccessorTable;
  /**
   * EnterRoomReq is read from position 10, the first two-digit index in the sequence. Two-digit
   * positions are no different from single-digit ones.
   */
  public static final Descriptors.Descriptor
    internal_static_EnterRoomReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EnterRoomReq_fieldAccessorTable;
  /**
   * EnterRoomReply, at position 11, lists User, Room, MicList, MicLockedList, ApplyUser, Coin and
   * IsJump. Its descriptor is independent of EnterRoomReq's, even though the names suggest a
   * pairing.
   */
  public static final Descriptors.Descriptor
    internal_static_EnterRoomReply_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EnterRoomReply_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyEnterRoom_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyEnterRoom_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_LeaveRoomReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_LeaveRoomReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_LeaveRoomReply_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_LeaveRoomReply_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyLeaveRoom_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyLeaveRoom_fieldAccessorTable;
  /**
   * LoadUserListReq, at position 16, is one of two tables that spell a name Userid, with a
   * lowercase i. KickMicReq is the other.
   */
  public static final Descriptors.Descriptor
    internal_static_LoadUserListReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_LoadUserListReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_LoadUserListRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_LoadUserListRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RefreshUserListReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RefreshUserListReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RefreshUserListRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RefreshUserListRes_fieldAccessorTable;
  /**
   * JumpRoomReq, at position 20, lists RoomId, FrontRoomId, Password and Version.
   */
  public static final Descriptors.Descriptor
    internal_static_JumpRoomReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_JumpRoomReq_fieldAccessorTable;
  /**
   * EndRoomReq, EndRoomRes and NotifyEndRoom occupy positions 21, 22 and 23, and all three are
   * built with empty name arrays.
   */
  public static final Descriptors.Descriptor
    internal_static_EndRoomReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EndRoomReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_EndRoomRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EndRoomRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyEndRoom_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyEndRoom_fieldAccessorTable;
  /**
   * RoomUserKickReq and RoomUserKickRes, at positions 24 and 25, each carry a single UserId name.
   * They are still two separate tables over two separate descriptors.
   */
  public static final Descriptors.Descriptor
    internal_static_RoomUserKickReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RoomUserKickReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RoomUserKickRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RoomUserKickRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyRoomUserKick_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyRoomUserKick_fieldAccessorTable;
  /**
   * ApplyMicUpReq and ApplyMicUpRes, at positions 27 and 28, have empty tables. NotifyApplyMicUp
   * at 29 has one name, User.
   */
  public static final Descriptors.Descriptor
    internal_static_ApplyMicUpReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ApplyMicUpReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ApplyMicUpRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ApplyMicUpRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyApplyMicUp_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyApplyMicUp_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_OptMicUpApplyReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_OptMicUpApplyReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_OptMicUpApplyRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_OptMicUpApplyRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyOptMicUpApply_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyOptMicUpApply_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyAllowMicUpApply_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyAllowMicUpApply_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_AutoInviteMicUpReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AutoInviteMicUpReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_AutoInviteMicUpRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AutoInviteMicUpRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeRoomPwdReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeRoomPwdReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeRoomPwdRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeRoomPwdRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyChangeRoomPwd_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyChangeRoomPwd_fieldAccessorTable;
  /**
   * SendGiftReq, at position 39, starts a run of gift-related pairs. SendGiftRes at 40 carries
   * only Balance.
   */
  public static final Descriptors.Descriptor
    internal_static_SendGiftReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SendGiftReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SendGiftRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SendGiftRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySendGift_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySendGift_fieldAccessorTable;
  /**
   * SendBackpackGift, at position 42, keeps its name exactly as spelled. The field and table names
   * are built by appending _descriptor and _fieldAccessorTable to it.
   */
  public static final Descriptors.Descriptor
    internal_static_SendBackpackGift_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SendBackpackGift_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SendBackpackGiftRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SendBackpackGiftRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyLuckyWinBarrage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyLuckyWinBarrage_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyLuxuryGiftBarrage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyLuxuryGiftBarrage_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySohaWinBarrage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySohaWinBarrage_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySohaTreasureBarrage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySohaTreasureBarrage_fieldAccessorTable;
  /**
   * NotifySendBlindBox and NotifySendBlindBoxBarrage, at 48 and 49, both start their tables with
   * the name Bt. Bt becomes the accessor suffix, so reflection looks for getBt.
   */
  public static final Descriptors.Descriptor
    internal_static_NotifySendBlindBox_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySendBlindBox_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySendBlindBoxBarrage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySendBlindBoxBarrage_fieldAccessorTable;
  /**
   * AtUser, at position 50, is a message type whose name matches the AtUser entry in the
   * SayTextReq, SayTextRes and NotifySayText tables. The message descriptor and those field names
   * are resolved separately.
   */
  public static final Descriptors.Descriptor
    internal_static_AtUser_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AtUser_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SayTextReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SayTextReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SayTextRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SayTextRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySayText_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySayText_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ShotPlatBarrageReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ShotPlatBarrageReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ShotPlatBarrageRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ShotPlatBarrageRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyPlatBarrage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyPlatBarrage_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChatBanReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChatBanReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChatBanRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChatBanRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyChatBan_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyChatBan_fieldAccessorTable;
  /**
   * The ChangeAppStatus trio sits at positions 60, 61 and 62. Each table includes IsBackend, so
   * reflection looks for getIsBackend rather than a bare isBackend-style getter.
   */
  public static final Descriptors.Descriptor
    internal_static_ChangeAppStatusReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeAppStatusReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeAppStatusRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeAppStatusRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyChangeAppStatus_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyChangeAppStatus_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeRoomLayoutReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeRoomLayoutReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeRoomLayoutRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeRoomLayoutRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyChangeRoomLayout_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyChangeRoomLayout_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeRoomBackgroundReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeRoomBackgroundReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeRoomBackgroundRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeRoomBackgroundRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyChangeRoomBackground_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyChangeRoomBackground_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_UpdateRoomProfileReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UpdateRoomProfileReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_UpdateRoomProfileRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_UpdateRoomProfileRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyUpdateRoomProfile_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyUpdateRoomProfile_fieldAccessorTable;
  /**
   * SetRoomMemberReq, at position 72, and RemoveRoomMemberReq, at 75, both list UserId and Role.
   * Their Res messages, at 73 and 76, have empty tables.
   */
  public static final Descriptors.Descriptor
    internal_static_SetRoomMemberReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SetRoomMemberReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SetRoomMemberRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SetRoomMemberRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySetRoomMember_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySetRoomMember_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RemoveRoomMemberReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RemoveRoomMemberReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RemoveRoomMemberRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RemoveRoomMemberRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyRemoveRoomMember_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyRemoveRoomMember_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SetMicSilenceReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SetMicSilenceReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SetMicSilenceRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SetMicSilenceRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySetMicSilence_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySetMicSilence_fieldAccessorTable;
  /**
   * MicUpReq, at position 81, opens the microphone-seat group, which runs through
   * NoticeMicUnLocked at 101.
   */
  public static final Descriptors.Descriptor
    internal_static_MicUpReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicUpReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicUpRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicUpRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeUserMicUp_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeUserMicUp_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_InviteMicReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_InviteMicReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_InviteMicRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_InviteMicRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeInviteMicUp_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeInviteMicUp_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicDownReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicDownReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicDownRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicDownRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeUserMicDown_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeUserMicDown_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_KickMicReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_KickMicReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_KickMicRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_KickMicRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeKickMic_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeKickMic_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeMicOrderReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeMicOrderReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_ChangeMicOrderRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_ChangeMicOrderRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeChangeMicOrder_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeChangeMicOrder_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicLockReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicLockReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicLockRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicLockRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeMicLocked_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeMicLocked_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicUnLockReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicUnLockReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_MicUnLockRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_MicUnLockRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NoticeMicUnLocked_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NoticeMicUnLocked_fieldAccessorTable;
  /**
   * NotifyUserAssetChange, at position 102, lists Type and Value. The NotifyLevelChange table at
   * 106 also begins with Type and Value.
   */
  public static final Descriptors.Descriptor
    internal_static_NotifyUserAssetChange_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyUserAssetChange_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyAccountBan_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyAccountBan_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyKickLive_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyKickLive_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyFollowAnchor_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyFollowAnchor_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyLevelChange_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyLevelChange_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyMicHeatChange_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyMicHeatChange_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyRoomBan_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyRoomBan_fieldAccessorTable;
  /**
   * PMessage, at position 109, lists SeqId, Head, Body, FromId, Time and Version.
   * PullPrivateChatRes refers to it by the table name Messages.
   */
  public static final Descriptors.Descriptor
    internal_static_PMessage_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_PMessage_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_PrivateChatReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_PrivateChatReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_PrivateChatRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_PrivateChatRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyPrivateChat_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyPrivateChat_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_PullPrivateChatReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_PullPrivateChatReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_PullPrivateChatRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_PullPrivateChatRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_AckReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AckReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_AckRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_AckRes_fieldAccessorTable;
  /**
   * The room-PK group spans positions 117 to 123. Four of its tables end with or contain Uuid:
   * NotifyStartRoomPk, EndRoomPkReq, EndRoomPkRes and NotifyEndRoomPk. NotifyRoomPkHeat also lists
   * Uuid.
   */
  public static final Descriptors.Descriptor
    internal_static_StartRoomPkReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_StartRoomPkReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_StartRoomPkRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_StartRoomPkRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyStartRoomPk_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyStartRoomPk_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_EndRoomPkReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EndRoomPkReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_EndRoomPkRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EndRoomPkRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyEndRoomPk_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyEndRoomPk_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyRoomPkHeat_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyRoomPkHeat_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SendMicStickerReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SendMicStickerReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_SendMicStickerRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_SendMicStickerRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifySendMicSticker_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifySendMicSticker_fieldAccessorTable;
  /**
   * RecCenterReq and NotifyRecCenter, at 127 and 129, both carry Rt. RecCenterRes at 128 is empty.
   */
  public static final Descriptors.Descriptor
    internal_static_RecCenterReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RecCenterReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RecCenterRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RecCenterRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyRecCenter_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyRecCenter_fieldAccessorTable;
  /**
   * The video-show group spans positions 130 to 141 and ends the list. Eight of its twelve tables
   * have empty name arrays.
   */
  public static final Descriptors.Descriptor
    internal_static_InviteVideoShowReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_InviteVideoShowReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_InviteVideoShowRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_InviteVideoShowRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyInviteVideoShow_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyInviteVideoShow_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_StartVideoShowReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_StartVideoShowReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_StartVideoShowRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_StartVideoShowRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyStartVideoShow_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyStartVideoShow_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RejectVideoShowReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RejectVideoShowReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_RejectVideoShowRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_RejectVideoShowRes_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_NotifyRejectVideoShow_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyRejectVideoShow_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_EndVideoShowReq_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EndVideoShowReq_fieldAccessorTable;
  public static final Descriptors.Descriptor
    internal_static_EndVideoShowRes_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_EndVideoShowRes_fieldAccessorTable;
  /**
   * NotifyEndVideoShow is the last pair and is read from position 141, the highest index used in
   * the initializer.
   */
  public static final Descriptors.Descriptor
    internal_static_NotifyEndVideoShow_descriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_NotifyEndVideoShow_fieldAccessorTable;

  /**
   * Returns the parsed file descriptor. Code in other classes sees it set, because the JVM
   * finishes this class's static initializer, which assigns the field, before any outside call can
   * run here. Other threads block while initialization is in progress. Inside the initializer,
   * this is called only after the build step has run the assigner.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned inside the anonymous assigner rather than directly in the
   * static initializer. Java forbids assigning a static final field from an inner class body. It
   * is private, so getDescriptor() is the only way to read it.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the file's descriptor in serialized form as Java string literals, one char per byte,
    // with octal escapes for non-printable bytes. The builder joins the array elements in order
    // before parsing, so the element boundaries carry no meaning and may fall mid-word. Length
    // prefixes inside the bytes must stay consistent, so editing any single literal by hand
    // corrupts the parse. A parse failure is thrown from the builder call below and aborts class
    // initialization.
    String[] descriptorData = {
      "\n\021MessageBody.proto\032\031google/protobuf/any." +
      "proto\"Q\n\nUserEffect\022\027\n\002et\030\001 \001(\0162\013.Effect" +
      "Type\022\013\n\003img\030\002 \001(\t\022\013\n\003gif\030\003 \001(\t\022\020\n\010effect" +
      "Id\030\004 \001(\005\"\351\002\n\tUserModel\022\016\n\006userId\030\001 \001(\003\022\020" +
      "\n\010prettyId\030\002 \001(\003\022\020\n\010nickName\030\003 \001(\t\022\017\n\007he" +
      "adUrl\030\004 \001(\t\022\027\n\006gender\030\005 \001(\0162\007.Gender\022\033\n\010" +
      "identify\030\006 \001(\0162\t.UserRole\022\027\n\004role\030\007 \001(\0162" +
      "\t.RoomRole\022\r\n\005level\030\010 \001(\005\022\020\n\010vipLevel\030\t " +
      "\001(\005\022\020\n\010priority\030\n \001(\003\022\017\n\007silence\030\013 \001(\010\022\020" +
      "\n\010followed\030\014 \001(\010\022\013\n\003age\030\r \001(\005\022\033\n\006effect\030",
      "\016 \003(\0132\013.UserEffect\022%\n\013anchorLevel\030\017 \001(\0162" +
      "\020.AnchorLevelType\022\016\n\006curExp\030\020 \001(\003\022\021\n\tcur" +
      "MaxExp\030\021 \001(\003\"\364\001\n\tRoomModel\022\016\n\006roomId\030\001 \001" +
      "(\003\022\017\n\007roomIdx\030\002 \001(\003\022\014\n\004name\030\003 \001(\t\022\r\n\005titl" +
      "e\030\004 \001(\t\022\016\n\006notice\030\005 \001(\t\022\r\n\005image\030\006 \001(\t\022\035" +
      "\n\004mode\030\007 \001(\0162\017.RoomLayoutMode\022\014\n\004seat\030\010 " +
      "\001(\005\022\017\n\007channel\030\t \001(\t\022\017\n\007headPic\030\n \001(\t\022\027\n" +
      "\017backgroundImgId\030\013 \001(\005\022\021\n\tsysNotice\030\014 \001(" +
      "\t\022\017\n\007themeId\030\r \001(\005\"\352\001\n\rUserTinyModel\022\016\n\006" +
      "userId\030\001 \001(\003\022\020\n\010prettyId\030\002 \001(\003\022\020\n\010nickNam",
      "e\030\003 \001(\t\022\017\n\007headUrl\030\004 \001(\t\022\r\n\005level\030\005 \001(\005\022" +
      "\020\n\010vipLevel\030\006 \001(\005\022\017\n\007chatImg\030\007 \001(\t\022\017\n\007he" +
      "adImg\030\010 \001(\t\022\033\n\010identify\030\t \001(\0162\t.UserRole" +
      "\022\027\n\004role\030\n \001(\0162\t.RoomRole\022\033\n\006effect\030\013 \003(" +
      "\0132\013.UserEffect\"\217\001\n\014UserMicModel\022\034\n\004base\030" +
      "\001 \001(\0132\016.UserTinyModel\022\020\n\010micOrder\030\002 \001(\005\022" +
      "\014\n\004mute\030\003 \001(\010\022\017\n\007backend\030\004 \001(\010\022\014\n\004heat\030\005 " +
      "\001(\003\022\017\n\007silence\030\006 \001(\010\022\021\n\tisShowMic\030\007 \001(\010\"r" +
      "\n\013BusinessRes\022\014\n\004code\030\001 \001(\005\022\r\n\005msgId\030\002 \001(" +
      "\005\022\014\n\004body\030\003 \001(\014\022\013\n\003Ack\030\004 \001(\005\022\014\n\004Time\030\005 \001(" +
      "\003\022\016\n\006roomId\030\006 \001(\003\022\r\n\005level\030\007 \001(\005\"_\n\007AuthRe",
      "q\022\013\n\003uid\030\001 \001(\003\022\r\n\005token\030\002 \001(\t\022\022\n\ndeviceTy" +
      "pe\030\003 \001(\005\022\022\n\ndeviceName\030\004 \001(\t\022\020\n\010deviceNo\030" +
      "\005 \001(\t\"\t\n\007AuthRes\"\006\n\004Ping\"\006\n\004Pong\"@\n\014Enter" +
      "RoomReq\022\016\n\006roomId\030\001 \001(\003\022\013\n\003pwd\030\002 \001(\t\022\023\n\013r" +
      "eConnected\030\003 \001(\b\"\274\001\n\016EnterRoomReply\022\030\n\004u" +
      "ser\030\001 \001(\0132\n.UserModel\022\030\n\004room\030\002 \001(\0132\n.Ro" +
      "omModel\022\036\n\007micList\030\003 \003(\0132\r.UserMicModel\022\025" +
      "\n\rmicLockedList\030\004 \003(\005\022!\n\tapplyUser\030\005 \003(\0132" +
      "\016.UserTinyModel\022\014\n\004coin\030\006 \001(\003\022\016\n\006isJump\030" +
      "\007 \001(\b\";\n\017NotifyEnterRoom\022\030\n\004user\030\001 \001(\0132\n.",
      "UserModel\022\016\n\006online\030\002 \001(\005\"\016\n\014LeaveRoomReq" +
      "\"\020\n\016LeaveRoomReply\"?\n\017NotifyLeaveRoom\022\034\n\004" +
      "user\030\001 \001(\0132\016.UserTinyModel\022\016\n\006online\030\002 \001(" +
      "\005\"3\n\017LoadUserListReq\022\016\n\006userid\030\001 \001(\003\022\020\n\010p" +
      "riority\030\002 \001(\003\"<\n\017LoadUserListRes\022\031\n\005user" +
      "s\030\001 \003(\0132\n.UserModel\022\016\n\006online\030\002 \001(\005\"\024\n\022R" +
      "efreshUserListReq\"?\n\022RefreshUserListRes\022\031" +
      "\n\005users\030\001 \003(\0132\n.UserModel\022\016\n\006online\030\002 \001(\005" +
      "\"U\n\013JumpRoomReq\022\016\n\006roomId\030\001 \001(\003\022\023\n\013front" +
      "RoomId\030\002 \001(\003\022\020\n\010password\030\003 \001(\t\022\017\n\007version",
      "\030\004 \001(\005\"\014\n\nEndRoomReq\"\014\n\nEndRoomRes\"\017\n\rNot" +
      "ifyEndRoom\"!\n\017RoomUserKickReq\022\016\n\006userId\030\001" +
      " \001(\003\"!\n\017RoomUserKickRes\022\016\n\006userId\030\001 \001(\003\"R" +
      "\n\022NotifyRoomUserKick\022\036\n\006opUser\030\001 \001(\0132\016.Us" +
      "erTinyModel\022\034\n\004user\030\002 \001(\0132\016.UserTinyMode" +
      "l\"\017\n\rApplyMicUpReq\"\017\n\rApplyMicUpRes\"0\n\020No" +
      "tifyApplyMicUp\022\034\n\004user\030\001 \001(\0132\016.UserTinyM" +
      "odel\"2\n\020OptMicUpApplyReq\022\016\n\006target\030\001 \001(\003\022" +
      "\016\n\006accept\030\002 \001(\b\"2\n\020OptMicUpApplyRes\022\016\n\006t" +
      "arget\030\001 \001(\003\022\016\n\006accept\030\002 \001(\b\"c\n\023NotifyOptM",
      "icUpApply\022\034\n\004user\030\001 \001(\0132\016.UserTinyModel\022" +
      "\036\n\006target\030\002 \001(\0132\016.UserTinyModel\022\016\n\006accep" +
      "t\030\003 \001(\b\"G\n\025NotifyAllowMicUpApply\022\034\n\004user" +
      "\030\001 \001(\0132\016.UserTinyModel\022\020\n\010micOrder\030\002 \001(\005" +
      "\"$\n\022AutoInviteMicUpReq\022\016\n\006enable\030\001 \001(\b\"$\n" +
      "\022AutoInviteMicUpRes\022\016\n\006enable\030\001 \001(\b\"\037\n\020Ch" +
      "angeRoomPwdReq\022\013\n\003pwd\030\001 \001(\t\"\022\n\020ChangeRoom" +
      "PwdRes\"E\n\023NotifyChangeRoomPwd\022\020\n\010isLocked" +
      "\030\001 \001(\b\022\034\n\004user\030\002 \001(\0132\016.UserTinyModel\"Y\n\013S" +
      "endGiftReq\022\014\n\004toId\030\001 \001(\003\022\016\n\006giftId\030\002 \001(\003\022",
      "\016\n\006number\030\003 \001(\005\022\034\n\010giftType\030\004 \001(\0162\n.GIFT_" +
      "TYPE\"\036\n\013SendGiftRes\022\017\n\007balance\030\001 \001(\003\"\303\001\n" +
      "\016NotifySendGift\022\016\n\006giftId\030\001 \001(\003\022\017\n\007giftNu" +
      "m\030\002 \001(\005\022\034\n\010giftType\030\003 \001(\0162\n.GIFT_TYPE\022\034\n" +
      "\004user\030\004 \001(\0132\016.UserTinyModel\022\036\n\006toUser\030\005 \001" +
      "(\0132\016.UserTinyModel\022\022\n\nluckyMulti\030\006 \001(\005\022\020\n" +
      "\010luckyWin\030\007 \001(\003\022\016\n\006roomId\030\010 \001(\003\"@\n\020SendBa" +
      "ckpackGift\022\014\n\004toId\030\001 \001(\003\022\016\n\006giftId\030\002 \001(\003\022" +
      "\016\n\006number\030\003 \001(\005\"5\n\023SendBackpackGiftRes\022\016\n" +
      "\006giftId\030\001 \001(\003\022\016\n\006remain\030\002 \001(\003\"\276\001\n\025NotifyL",
      "uckyWinBarrage\022\016\n\006giftId\030\001 \001(\003\022\017\n\007giftNum" +
      "\030\002 \001(\005\022\034\n\004user\030\003 \001(\0132\016.UserTinyModel\022\036\n\006t" +
      "oUser\030\004 \001(\0132\016.UserTinyModel\022\022\n\nluckyMulti" +
      "\030\005 \001(\005\022\020\n\010luckyWin\030\006 \001(\003\022\016\n\006roomId\030\007 \001(\003\022" +
      "\020\n\010roomHead\030\010 \001(\t\"\232\001\n\027NotifyLuxuryGiftBa" +
      "rrage\022\016\n\006giftId\030\001 \001(\003\022\017\n\007giftNum\030\002 \001(\005\022\034\n" +
      "\004user\030\003 \001(\0132\016.UserTinyModel\022\036\n\006toUser\030\004 \001" +
      "(\0132\016.UserTinyModel\022\016\n\006roomId\030\005 \001(\003\022\020\n\010roo" +
      "mHead\030\006 \001(\t\"\275\001\n\024NotifySohaWinBarrage\022\016\n\006g" +
      "iftId\030\001 \001(\003\022\017\n\007giftNum\030\002 \001(\005\022\034\n\004user\030\003 \001(",
      "\0132\016.UserTinyModel\022\036\n\006toUser\030\004 \001(\0132\016.UserT" +
      "inyModel\022\022\n\nluckyMulti\030\005 \001(\005\022\020\n\010luckyWin\030" +
      "\006 \001(\003\022\016\n\006roomId\030\007 \001(\003\022\020\n\010roomHead\030\010 \001(\t\"m" +
      "\n\031NotifySohaTreasureBarrage\022\034\n\004user\030\001 \001(\013" +
      "2\016.UserTinyModel\022\020\n\010luckyWin\030\002 \001(\003\022\016\n\006roo" +
      "mId\030\003 \001(\003\022\020\n\010roomHead\030\004 \001(\t\"\235\001\n\022NotifySen" +
      "dBlindBox\022\033\n\002bt\030\001 \001(\0162\017.BLIND_BOX_TYPE\022\016\n" +
      "\006giftId\030\002 \001(\005\022\034\n\010giftType\030\003 \001(\0162\n.GIFT_TY" +
      "PE\022\034\n\004user\030\004 \001(\0132\016.UserTinyModel\022\036\n\006toUse" +
      "r\030\005 \001(\0132\016.UserTinyModel\"\264\001\n\031NotifySendBli",
      "ndBoxBarrage\022\033\n\002bt\030\001 \001(\0162\017.BLIND_BOX_TYP" +
      "E\022\016\n\006giftId\030\002 \001(\005\022\034\n\010giftType\030\003 \001(\0162\n.GIF" +
      "T_TYPE\022\034\n\004user\030\004 \001(\0132\016.UserTinyModel\022\036\n\006" +
      "toUser\030\005 \001(\0132\016.UserTinyModel\022\016\n\006roomId\030\007 " +
      "\001(\003\"&\n\006AtUser\022\016\n\006userId\030\001 \001(\003\022\014\n\004name\030\002 \001" +
      "(\t\"3\n\nSayTextReq\022\014\n\004text\030\001 \001(\t\022\027\n\006atUser\030" +
      "\002 \003(\0132\007.AtUser\":\n\nSayTextRes\022\014\n\004text\030\001 \001" +
      "(\t\022\036\n\006atUser\030\003 \003(\0132\016.UserTinyModel\"[\n\rNot" +
      "ifySayText\022\014\n\004text\030\001 \001(\t\022\034\n\004user\030\002 \001(\0132\016." +
      "UserTinyModel\022\036\n\006atUser\030\003 \003(\0132\016.UserTinyM",
      "odel\"\"\n\022ShotPlatBarrageReq\022\014\n\004text\030\001 \001(\t\"" +
      "3\n\022ShotPlatBarrageRes\022\014\n\004text\030\001 \001(\t\022\017\n\007ba" +
      "lance\030\002 \001(\003\"O\n\021NotifyPlatBarrage\022\014\n\004text" +
      "\030\001 \001(\t\022\034\n\004user\030\002 \001(\0132\016.UserTinyModel\022\016\n\006" +
      "roomId\030\003 \001(\003\")\n\nChatBanReq\022\016\n\006target\030\001 \001(" +
      "\003\022\013\n\003ban\030\002 \001(\b\")\n\nChatBanRes\022\016\n\006target\030\001" +
      " \001(\003\022\013\n\003ban\030\002 \001(\b\"Z\n\rNotifyChatBan\022\036\n\006opU" +
      "ser\030\001 \001(\0132\016.UserTinyModel\022\034\n\004user\030\002 \001(\0132\016" +
      ".UserTinyModel\022\013\n\003ban\030\003 \001(\b\"\'\n\022ChangeApp" +
      "StatusReq\022\021\n\tisBackend\030\001 \001(\b\"\'\n\022ChangeApp",
      "StatusRes\022\021\n\tisBackend\030\001 \001(\b\"7\n\025NotifyCha" +
      "ngeAppStatus\022\021\n\tisBackend\030\001 \001(\b\022\013\n\003uid\030\002 " +
      "\001(\003\"4\n\023ChangeRoomLayoutReq\022\035\n\004mode\030\001 \001(\0162" +
      "\017.RoomLayoutMode\"4\n\023ChangeRoomLayoutRes\022" +
      "\035\n\004mode\030\001 \001(\0162\017.RoomLayoutMode\"U\n\026Notify" +
      "ChangeRoomLayout\022\034\n\004user\030\001 \001(\0132\016.UserTiny" +
      "Model\022\035\n\004mode\030\002 \001(\0162\017.RoomLayoutMode\"%\n\027" +
      "ChangeRoomBackgroundReq\022\n\n\002id\030\001 \001(\005\"2\n\027Ch" +
      "angeRoomBackgroundRes\022\n\n\002id\030\001 \001(\005\022\013\n\003img\030" +
      "\002 \001(\t\"S\n\032NotifyChangeRoomBackground\022\034\n\004us",
      "er\030\001 \001(\0132\016.UserTinyModel\022\n\n\002id\030\002 \001(\005\022\013\n\003i" +
      "mg\030\003 \001(\t\"k\n\024UpdateRoomProfileReq\022#\n\006pcTyp" +
      "e\030\001 \003(\0162\023.ProfileContentType\022\017\n\007themeId\030" +
      "\002 \001(\005\022\r\n\005title\030\003 \001(\t\022\016\n\006notice\030\004 \001(\t\"k\n\024" +
      "UpdateRoomProfileRes\022#\n\006pcType\030\001 \003(\0162\023.P" +
      "rofileContentType\022\017\n\007themeId\030\002 \001(\005\022\r\n\005tit" +
      "le\030\003 \001(\t\022\016\n\006notice\030\004 \001(\t\"\214\001\n\027NotifyUpdate" +
      "RoomProfile\022\034\n\004user\030\001 \001(\0132\016.UserTinyModel" +
      "\022#\n\006pcType\030\002 \003(\0162\023.ProfileContentType\022\017\n\007" +
      "themeId\030\003 \001(\005\022\r\n\005title\030\004 \001(\t\022\016\n\006notice\030\005 ",
      "\001(\t\";\n\020SetRoomMemberReq\022\016\n\006UserId\030\001 \001(\003\022\027" +
      "\n\004role\030\002 \001(\0162\t.RoomRole\"\022\n\020SetRoomMemberR" +
      "es\"L\n\023NotifySetRoomMember\022\034\n\004user\030\001 \001(\0132\016" +
      ".UserTinyModel\022\027\n\004role\030\002 \001(\0162\t.RoomRole\">" +
      "\n\023RemoveRoomMemberReq\022\016\n\006UserId\030\001 \001(\003\022\027\n\004" +
      "role\030\002 \001(\0162\t.RoomRole\"\025\n\023RemoveRoomMemberR" +
      "es\"O\n\026NotifyRemoveRoomMember\022\034\n\004user\030\001 \001(" +
      "\0132\016.UserTinyModel\022\027\n\004role\030\002 \001(\0162\t.RoomRo" +
      "le\"#\n\020SetMicSilenceReq\022\017\n\007silence\030\001 \001(\b\"#" +
      "\n\020SetMicSilenceRes\022\017\n\007silence\030\001 \001(\b\"D\n\023N",
      "otifySetMicSilence\022\034\n\004user\030\001 \001(\0132\016.UserTi" +
      "nyModel\022\017\n\007silence\030\002 \001(\b\"0\n\010MicUpReq\022\022\n\no" +
      "peratorId\030\001 \001(\003\022\020\n\010micOrder\030\002 \001(\005\"\034\n\010MicU" +
      "pRes\022\020\n\010micOrder\030\001 \001(\005\"1\n\017NoticeUserMicU" +
      "p\022\036\n\007micUser\030\001 \001(\0132\r.UserMicModel\"\037\n\014Invi" +
      "teMicReq\022\017\n\007invitee\030\001 \001(\003\"\037\n\014InviteMicRes" +
      "\022\017\n\007invitee\030\002 \001(\003\"1\n\021NoticeInviteMicUp\022\034\n\004" +
      "user\030\001 \001(\0132\016.UserTinyModel\"\014\n\nMicDownReq\"" +
      "\014\n\nMicDownRes\"c\n\021NoticeUserMicDown\022\036\n\006rea" +
      "son\030\001 \001(\0162\016.MicDownReason\022\020\n\010micOrder\030\002 \001",
      "(\005\022\034\n\004user\030\003 \001(\0132\016.UserTinyModel\".\n\nKickM" +
      "icReq\022\016\n\006userid\030\001 \001(\003\022\020\n\010micOrder\030\002 \001(\005\"." +
      "\n\nKickMicRes\022\016\n\006userid\030\001 \001(\003\022\020\n\010micOrder\030" +
      "\002 \001(\005\"M\n\rNoticeKickMic\022\036\n\006reason\030\001 \001(\0162\016." +
      "KickMicReason\022\034\n\004user\030\002 \001(\0132\016.UserTinyMod" +
      "el\"%\n\021ChangeMicOrderReq\022\020\n\010micOrder\030\001 \001(\005" +
      "\"7\n\021ChangeMicOrderRes\022\020\n\010oldOrder\030\001 \001(\005\022\020" +
      "\n\010newOrder\030\002 \001(\005\"X\n\024NoticeChangeMicOrder\022" +
      "\020\n\010oldOrder\030\001 \001(\005\022\020\n\010newOrder\030\002 \001(\005\022\034\n\004us" +
      "er\030\003 \001(\0132\016.UserTinyModel\"\036\n\nMicLockReq\022\020\n",
      "\010micOrder\030\001 \001(\005\"\036\n\nMicLockRes\022\020\n\010micOrder" +
      "\030\001 \001(\005\"A\n\017NoticeMicLocked\022\020\n\010micOrder\030\001 \001" +
      "(\005\022\034\n\004user\030\002 \001(\0132\016.UserTinyModel\" \n\014MicUn" +
      "LockReq\022\020\n\010micOrder\030\001 \001(\005\" \n\014MicUnLockRes" +
      "\022\020\n\010micOrder\030\001 \001(\005\"C\n\021NoticeMicUnLocked\022\020" +
      "\n\010micOrder\030\001 \001(\005\022\034\n\004user\030\002 \001(\0132\016.UserTiny" +
      "Model\"F\n\025NotifyUserAssetChange\022\036\n\004type\030\001 " +
      "\001(\0162\020.USER_ASSET_TYPE\022\r\n\005value\030\002 \001(\003\"5\n\020N" +
      "otifyAccountBan\022\021\n\texpiredAt\030\001 \001(\t\022\016\n\006rea" +
      "son\030\002 \001(\t\"c\n\016NotifyKickLive\022\020\n\010duration\030",
      "\001 \001(\003\022\014\n\004coin\030\002 \001(\003\022\021\n\tsenderNum\030\003 \001(\005\022\016\n" +
      "\006income\030\004 \001(\003\022\016\n\006reason\030\005 \001(\t\"2\n\022NotifyF" +
      "ollowAnchor\022\034\n\004user\030\001 \001(\0132\016.UserTinyModel",
      "\"^\n\021NotifyLevelChange\022\031\n\004type\030\001 \001(\0162\013.LEV" +
      "EL_TYPE\022\r\n\005value\030\002 \001(\005\022\020\n\010progress\030\003 \001(\003\022" +
      "\r\n\005total\030\004 \001(\003\"0\n\023NotifyMicHeatChange\022\013\n\003" +
      "uid\030\001 \001(\003\022\014\n\004heat\030\002 \001(\003\"2\n\rNotifyRoomBan" +
      "\022\021\n\texpiredAt\030\001 \001(\003\022\016\n\006reason\030\002 \001(\t\"d\n\010PM" +
      "essage\022\r\n\005seqId\030\001 \001(\003\022\014\n\004head\030\002 \001(\005\022\014\n\004bo" +
      "dy\030\003 \001(\014\022\016\n\006fromId\030\004 \001(\003\022\014\n\004time\030\005 \001(\003\022\017\n" +
      "\007version\030\006 \001(\005\"Z\n\016PrivateChatReq\022\016\n\006targe" +
      "t\030\001 \001(\003\022\014\n\004head\030\002 \001(\005\022\014\n\004body\030\003 \001(\014\022\r\n\005ms" +
      "gId\030\004 \001(\t\022\r\n\005retry\030\005 \001(\b\"<\n\016PrivateChatRe",
      "s\022\r\n\005seqId\030\001 \001(\003\022\014\n\004time\030\002 \001(\003\022\r\n\005msgId\030\003" +
      " \001(\t\"\023\n\021NotifyPrivateChat\"%\n\022PullPrivateCh" +
      "atReq\022\017\n\007maxTime\030\001 \001(\003\"?\n\022PullPrivateChat",
      "Res\022\033\n\010messages\030\001 \003(\0132\t.PMessage\022\014\n\004more\030\002" +
      " \001(\b\"6\n\006AckReq\022\017\n\007msgHead\030\001 \001(\005\022\014\n\004time\030\002 " +
      "\001(\003\022\r\n\005seqId\030\003 \001(\003\"\027\n\006AckRes\022\r\n\005seqId\030\001 \001(" +
      "\003\"!\n\016StartRoomPkReq\022\017\n\007seconds\030\001 \001(\005\"\020\n\016St" +
      "artRoomPkRes\"V\n\021NotifyStartRoomPk\022\020\n\010left" +
      "Time\030\001 \001(\005\022\017\n\007redHeat\030\002 \001(\003\022\020\n\010blueHeat\030\003 " +
      "\001(\003\022\014\n\004uuid\030\004 \001(\t\"\034\n\014EndRoomPkReq\022\014\n\004uuid" +
      "\030\001 \001(\t\"\034\n\014EndRoomPkRes\022\014\n\004uuid\030\001 \001(\t\"/\n\017" +
      "NotifyEndRoomPk\022\016\n\006result\030\001 \001(\005\022\014\n\004uuid\030" +
      "\002 \001(\t\"I\n\020NotifyRoomPkHeat\022\031\n\004side\030\001 \001(\0162\013",
      ".PKSideType\022\014\n\004heat\030\002 \001(\003\022\014\n\004uuid\030\003 \001(\t\" " +
      "\n\021SendMicStickerReq\022\013\n\003sId\030\001 \001(\005\"\023\n\021SendMi" +
      "cStickerRes\"S\n\024NotifySendMicSticker\022\034\n\004use" +
      "r\030\001 \001(\0132\016.UserTinyModel\022\013\n\003sId\030\002 \001(\005\022\020\n\010m" +
      "icOrder\030\003 \001(\005\",\n\014RecCenterReq\022\034\n\002rt\030\001 \001(\016" +
      "2\020.REC_CENTER_TYPE\"\016\n\014RecCenterRes\"n\n\017Not" +
      "ifyRecCenter\022\034\n\002rt\030\001 \001(\0162\020.REC_CENTER_TY" +
      "PE\022\034\n\004user\030\002 \001(\0132\016.UserTinyModel\022\r\n\005valu" +
      "e\030\003 \003(\r\022\020\n\010micOrder\030\004 \001(\005\"$\n\022InviteVideoS" +
      "howReq\022\016\n\006target\030\001 \001(\003\"\024\n\022InviteVideoShow",
      "Res\"5\n\025NotifyInviteVideoShow\022\034\n\004user\030\001 \001(" +
      "\0132\016.UserTinyModel\"\023\n\021StartVideoShowReq\"\023" +
      "\n\021StartVideoShowRes\"4\n\024NotifyStartVideoSh" +
      "ow\022\034\n\004user\030\001 \001(\0132\016.UserTinyModel\"\024\n\022Reje" +
      "ctVideoShowReq\"\024\n\022RejectVideoShowRes\"5\n\025N" +
      "otifyRejectVideoShow\022\034\n\004user\030\001 \001(\0132\016.User" +
      "TinyModel\"\021\n\017EndVideoShowReq\"\021\n\017EndVideoS" +
      "howRes\"2\n\022NotifyEndVideoShow\022\034\n\004user\030\001 \001(" +
      "\0132\016.UserTinyModel*D\n\010UserRole\022\n\n\006Normal\020\000" +
      "\022\016\n\nSuperAdmin\020\001\022\022\n\005Robot\020\377\377\377\377\377\377\377\377\377\001" +
      "\022\010\n\004Sale\020\002*W\n\010RoomRole\022\013\n\007Visitor\020\000\022\n\n\006Me" +
      "mber\020\001\022\r\n\tTempAdmin\020\002\022\t\n\005Admin\020\003\022\r\n\tViceO" +
      "wner\020\004\022\t\n\005Owner\020\005*+\n\006Gender\022\013\n\007Unknown\020\000" +
      "\022\010\n\004Male\020\001\022\n\n\006Female\020\002*C\n\nEffectType\022\t\n\005" +
      "Enter\020\000\022\007\n\003Car\020\001\022\010\n\004Head\020\002\022\010\n\004Chat\020\003\022\r\n\tN" +
      "ameplate\020\004*\351\001\n\017AnchorLevelType\022\r\n\tNotAnc" +
      "hor\020\000\022\021\n\rOneStarAnchor\020\001\022\021\n\rTwoStarAncho" +
      "r\020\002\022\023\n\017ThreeStarAnchor\020\003\022\022\n\016FourStarAnch" +
      "or\020\004\022\022\n\016FiveStarAnchor\020\005\022\021\n\rSixStarAncho" +
      "r\020\006\022\023\n\017SevenStarAnchor\020\007\022\023\n\017EightStarAnc" +
      "hor\020\010\022\022\n\016NineStarAnchor\020\t\022\023\n\017SuperStarAn" +
      "chor\020\n*a\n\tGIFT_TYPE\022\r\n\tGiftSmall\020\000\022\013\n\007Gif" +
      "tBig\020\001\022\024\n\020GiftNormalEffect\020\002\022\024\n\020GiftLuxu" +
      "ryEffect\020\003\022\014\n\010GiftSoha\020\004*5\n\016BLIND_BOX_TY" +
      "PE\022\013\n\007Primary\020\000\022\n\n\006Middle\020\001\022\n\n\006Senior\020\002*" +
      "Q\n\016RoomLayoutMode\022\013\n\007NineMic\020\000\022\014\n\010SevenMi" +
      "c\020\001\022\013\n\007FiveMic\020\002\022\n\n\006OneMic\020\003\022\013\n\007ShowMic\020\004" +
      "*6\n\022ProfileContentType\022\t\n\005Theme\020\000\022\t\n\005Titl" +
      "e\020\001\022\n\n\006Notice\020\002*-\n\rMicDownReason\022\016\n\nNorm" +
      "alDown\020\000\022\014\n\010KickDown\020\001*<\n\rKickMicReason\022",
      "\014\n\010AdminOpt\020\000\022\021\n\rLayoutChanged\020\001\022\n\n\006SysBa" +
      "n\020\002*5\n\017USER_ASSET_TYPE\022\016\n\nASSET_COIN\020\000\022\022\n" +
      "\016ASSET_Otayonii\020\001*>\n\022ROOM_TURNOVER_TYPE\022\021" +
      "\n\rTURNOVER_COIN\020\000\022\025\n\021TURNOVER_Otayonii\020\001" +
      "*.\n\nLEVEL_TYPE\022\016\n\nLEVEL_USER\020\000\022\020\n\014LEVEL_A" +
      "NCHOR\020\001*\'\n\nPKSideType\022\013\n\007RedTeam\020\000\022\014\n\010Blu" +
      "eTeam\020\001*<\n\017REC_CENTER_TYPE\022\017\n\013LuckyNumbe" +
      "r\020\000\022\r\n\tRaiseSign\020\001\022\t\n\005Guess\020\002B&\n\025com.yc.m" +
      "odule_base.pbB\013MessageBodyP\001b\006proto3"
    };
    // The assigner is where the builder hands over its result. It receives the newly built root
    // FileDescriptor before any message descriptor is read below.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          // Called by the builder once, with the finished root descriptor, before
          // internalBuildGeneratedFileFrom returns.
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Stores the root in the static field. This is the only assignment to that field, and
            // every getDescriptor() call that follows in this initializer depends on it having
            // already happened.
            descriptor = root;
            // Returning null tells the builder that no extension registry is needed to parse
            // custom options a second time, so the descriptor is kept as first parsed.
            return null;
          }
        };
    // Joins and parses the data into a FileDescriptor, resolves cross-file type references against
    // the dependency array, then passes the result to the assigner. Any's file descriptor is the
    // only dependency, fetched from AnyProto, so AnyProto's own class initialization runs before
    // parsing starts. If a referenced type cannot be found among the dependencies, the builder
    // throws and this class fails to initialize.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          com.google.protobuf.AnyProto.getDescriptor(),
        }, assigner);
    // Reads position 0 of the parsed message types. getDescriptor() can be called here only
    // because the build call above has already run the assigner. Before that, the field is null
    // and this line would throw NullPointerException, aborting initialization. Positions follow
    // the order in which the messages appear in the descriptor data. The list here runs 0, 1, 2
    // and on, without gaps, up to 141, so inserting a message into the data shifts every later
    // index.
    internal_static_UserEffect_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The name array pairs with the descriptor's fields in order: Et with the first field, Img
    // with the second, and so on. The trailing comma inside the array initializer is legal Java
    // and adds no element, so the array has four entries.
    internal_static_UserEffect_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserEffect_descriptor,
        new String[] { "Et", "Img", "Gif", "EffectId", });
    internal_static_UserModel_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Identify and Role sit at array positions 5 and 6, so they must describe the sixth and
    // seventh fields of the UserModel descriptor. Swapping two names would bind each field's
    // reflective accessor to the other field's methods. Depending on the field types, that either
    // fails at initialization or silently reads the wrong value.
    internal_static_UserModel_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserModel_descriptor,
        new String[] { "UserId", "PrettyId", "NickName", "HeadUrl", "Gender", "Identify", "Role", "Level", "VipLevel", "Priority", "Silence", "Followed", "Age", "Effect", "AnchorLevel", "CurExp", "CurMaxExp", });
    internal_static_RoomModel_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Thirteen names, from RoomId through ThemeId. BackgroundImgId becomes the suffix
    // getBackgroundImgId, and SysNotice becomes getSysNotice.
    internal_static_RoomModel_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RoomModel_descriptor,
        new String[] { "RoomId", "RoomIdx", "Name", "Title", "Notice", "Image", "Mode", "Seat", "Channel", "HeadPic", "BackgroundImgId", "SysNotice", "ThemeId", });
    internal_static_UserTinyModel_descriptor =
      getDescriptor().getMessageTypes().get(3);
    // Shares names such as UserId, NickName and Effect with the UserModel table. Each table is
    // tied to its own descriptor, so reflection on a UserTinyModel message needs this table and
    // not the UserModel one.
    internal_static_UserTinyModel_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserTinyModel_descriptor,
        new String[] { "UserId", "PrettyId", "NickName", "HeadUrl", "Level", "VipLevel", "ChatImg", "HeadImg", "Identify", "Role", "Effect", });
    internal_static_UserMicModel_descriptor =
      getDescriptor().getMessageTypes().get(4);
    // Base leads the list. For a message-typed field, the table also resolves the builder-side
    // methods it needs, such as a getBaseBuilder-style accessor, on top of the plain getter and
    // setter.
    internal_static_UserMicModel_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UserMicModel_descriptor,
        new String[] { "Base", "MicOrder", "Mute", "Backend", "Heat", "Silence", "IsShowMic", });
    internal_static_BusinessRes_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Seven names for BusinessRes. Ack and Time begin with a capital letter like every other
    // entry, because these names are always the field name with its first letter raised. The
    // descriptor field names themselves may be in a different case.
    internal_static_BusinessRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_BusinessRes_descriptor,
        new String[] { "Code", "MsgId", "Body", "Ack", "Time", "RoomId", "Level", });
    internal_static_AuthReq_descriptor =
      getDescriptor().getMessageTypes().get(6);
    // AuthReq's five names go in the order Uid, Token, DeviceType, DeviceName, DeviceNo, which is
    // the order the table binds them to descriptor fields.
    internal_static_AuthReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AuthReq_descriptor,
        new String[] { "Uid", "Token", "DeviceType", "DeviceName", "DeviceNo", });
    internal_static_AuthRes_descriptor =
      getDescriptor().getMessageTypes().get(7);
    // The empty name array gives a table with zero field accessors. Initializing it loops over
    // nothing and succeeds, so reflective calls on AuthRes work but find no fields.
    internal_static_AuthRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AuthRes_descriptor,
        new String[] { });
    internal_static_Ping_descriptor =
      getDescriptor().getMessageTypes().get(8);
    // Ping's table is empty. Pong at position 9 follows the same pattern.
    internal_static_Ping_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Ping_descriptor,
        new String[] { });
    internal_static_Pong_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_Pong_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Pong_descriptor,
        new String[] { });
    internal_static_EnterRoomReq_descriptor =
      getDescriptor().getMessageTypes().get(10);
    // EnterRoomReq lists RoomId, Pwd and ReConnected. The mixed case in ReConnected makes
    // reflection look for getReConnected, not getReconnected.
    internal_static_EnterRoomReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EnterRoomReq_descriptor,
        new String[] { "RoomId", "Pwd", "ReConnected", });
    internal_static_EnterRoomReply_descriptor =
      getDescriptor().getMessageTypes().get(11);
    // Seven names for EnterRoomReply. For any field the descriptor marks as repeated, such as a
    // list, the table derives List-, Count- and indexed accessor names from the same base name.
    // The array holds only that base name, regardless of cardinality.
    internal_static_EnterRoomReply_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EnterRoomReply_descriptor,
        new String[] { "User", "Room", "MicList", "MicLockedList", "ApplyUser", "Coin", "IsJump", });
    internal_static_NotifyEnterRoom_descriptor =
      getDescriptor().getMessageTypes().get(12);
    // NotifyEnterRoom, at position 12, lists User and Online. NotifyLeaveRoom, at 15, repeats that
    // pair of names over its own descriptor.
    internal_static_NotifyEnterRoom_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyEnterRoom_descriptor,
        new String[] { "User", "Online", });
    internal_static_LeaveRoomReq_descriptor =
      getDescriptor().getMessageTypes().get(13);
    // LeaveRoomReq and LeaveRoomReply, at 13 and 14, both get empty tables.
    internal_static_LeaveRoomReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_LeaveRoomReq_descriptor,
        new String[] { });
    internal_static_LeaveRoomReply_descriptor =
      getDescriptor().getMessageTypes().get(14);
    internal_static_LeaveRoomReply_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_LeaveRoomReply_descriptor,
        new String[] { });
    internal_static_NotifyLeaveRoom_descriptor =
      getDescriptor().getMessageTypes().get(15);
    internal_static_NotifyLeaveRoom_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyLeaveRoom_descriptor,
        new String[] { "User", "Online", });
    internal_static_LoadUserListReq_descriptor =
      getDescriptor().getMessageTypes().get(16);
    // Userid, with a lowercase i, differs from the UserId used in most other tables. Accessor
    // lookup matches method names exactly, so this table expects getUserid. Changing the spelling
    // here without changing the message's methods would break reflective access.
    internal_static_LoadUserListReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_LoadUserListReq_descriptor,
        new String[] { "Userid", "Priority", });
    internal_static_LoadUserListRes_descriptor =
      getDescriptor().getMessageTypes().get(17);
    // LoadUserListRes and RefreshUserListRes, at 17 and 19, both list Users and Online.
    // RefreshUserListReq, at 18 between them, is empty.
    internal_static_LoadUserListRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_LoadUserListRes_descriptor,
        new String[] { "Users", "Online", });
    internal_static_RefreshUserListReq_descriptor =
      getDescriptor().getMessageTypes().get(18);
    internal_static_RefreshUserListReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RefreshUserListReq_descriptor,
        new String[] { });
    internal_static_RefreshUserListRes_descriptor =
      getDescriptor().getMessageTypes().get(19);
    internal_static_RefreshUserListRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RefreshUserListRes_descriptor,
        new String[] { "Users", "Online", });
    internal_static_JumpRoomReq_descriptor =
      getDescriptor().getMessageTypes().get(20);
    // Four names, including Password. EnterRoomReq uses Pwd for what its name suggests is a
    // similar value, so the two tables are not interchangeable.
    internal_static_JumpRoomReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_JumpRoomReq_descriptor,
        new String[] { "RoomId", "FrontRoomId", "Password", "Version", });
    internal_static_EndRoomReq_descriptor =
      getDescriptor().getMessageTypes().get(21);
    // EndRoomReq's table is empty. The next two pairs, EndRoomRes and NotifyEndRoom, are also
    // empty.
    internal_static_EndRoomReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EndRoomReq_descriptor,
        new String[] { });
    internal_static_EndRoomRes_descriptor =
      getDescriptor().getMessageTypes().get(22);
    internal_static_EndRoomRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EndRoomRes_descriptor,
        new String[] { });
    internal_static_NotifyEndRoom_descriptor =
      getDescriptor().getMessageTypes().get(23);
    internal_static_NotifyEndRoom_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyEndRoom_descriptor,
        new String[] { });
    internal_static_RoomUserKickReq_descriptor =
      getDescriptor().getMessageTypes().get(24);
    // Single-name table. RoomUserKickRes, directly below, is built from an identical one-element
    // array but wraps a different descriptor.
    internal_static_RoomUserKickReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RoomUserKickReq_descriptor,
        new String[] { "UserId", });
    internal_static_RoomUserKickRes_descriptor =
      getDescriptor().getMessageTypes().get(25);
    internal_static_RoomUserKickRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RoomUserKickRes_descriptor,
        new String[] { "UserId", });
    internal_static_NotifyRoomUserKick_descriptor =
      getDescriptor().getMessageTypes().get(26);
    // NotifyRoomUserKick lists OpUser before User. NotifyChatBan, at position 59, uses the same
    // leading pair.
    internal_static_NotifyRoomUserKick_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyRoomUserKick_descriptor,
        new String[] { "OpUser", "User", });
    internal_static_ApplyMicUpReq_descriptor =
      getDescriptor().getMessageTypes().get(27);
    // ApplyMicUpReq and ApplyMicUpRes, at 27 and 28, are both empty.
    internal_static_ApplyMicUpReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ApplyMicUpReq_descriptor,
        new String[] { });
    internal_static_ApplyMicUpRes_descriptor =
      getDescriptor().getMessageTypes().get(28);
    internal_static_ApplyMicUpRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ApplyMicUpRes_descriptor,
        new String[] { });
    internal_static_NotifyApplyMicUp_descriptor =
      getDescriptor().getMessageTypes().get(29);
    internal_static_NotifyApplyMicUp_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyApplyMicUp_descriptor,
        new String[] { "User", });
    internal_static_OptMicUpApplyReq_descriptor =
      getDescriptor().getMessageTypes().get(30);
    // OptMicUpApplyReq and OptMicUpApplyRes list the same two names, Target and Accept.
    // NotifyOptMicUpApply at 32 prefixes them with User.
    internal_static_OptMicUpApplyReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_OptMicUpApplyReq_descriptor,
        new String[] { "Target", "Accept", });
    internal_static_OptMicUpApplyRes_descriptor =
      getDescriptor().getMessageTypes().get(31);
    internal_static_OptMicUpApplyRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_OptMicUpApplyRes_descriptor,
        new String[] { "Target", "Accept", });
    internal_static_NotifyOptMicUpApply_descriptor =
      getDescriptor().getMessageTypes().get(32);
    internal_static_NotifyOptMicUpApply_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyOptMicUpApply_descriptor,
        new String[] { "User", "Target", "Accept", });
    internal_static_NotifyAllowMicUpApply_descriptor =
      getDescriptor().getMessageTypes().get(33);
    // NotifyAllowMicUpApply, at 33, pairs User with MicOrder. MicOrder recurs in many tables in
    // the microphone group further down.
    internal_static_NotifyAllowMicUpApply_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyAllowMicUpApply_descriptor,
        new String[] { "User", "MicOrder", });
    internal_static_AutoInviteMicUpReq_descriptor =
      getDescriptor().getMessageTypes().get(34);
    // AutoInviteMicUpReq and AutoInviteMicUpRes, at 34 and 35, each hold one name, Enable.
    internal_static_AutoInviteMicUpReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AutoInviteMicUpReq_descriptor,
        new String[] { "Enable", });
    internal_static_AutoInviteMicUpRes_descriptor =
      getDescriptor().getMessageTypes().get(35);
    internal_static_AutoInviteMicUpRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AutoInviteMicUpRes_descriptor,
        new String[] { "Enable", });
    internal_static_ChangeRoomPwdReq_descriptor =
      getDescriptor().getMessageTypes().get(36);
    // ChangeRoomPwdReq carries Pwd. ChangeRoomPwdRes at 37 is empty, and NotifyChangeRoomPwd at 38
    // lists IsLocked and User.
    internal_static_ChangeRoomPwdReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeRoomPwdReq_descriptor,
        new String[] { "Pwd", });
    internal_static_ChangeRoomPwdRes_descriptor =
      getDescriptor().getMessageTypes().get(37);
    internal_static_ChangeRoomPwdRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeRoomPwdRes_descriptor,
        new String[] { });
    internal_static_NotifyChangeRoomPwd_descriptor =
      getDescriptor().getMessageTypes().get(38);
    internal_static_NotifyChangeRoomPwd_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyChangeRoomPwd_descriptor,
        new String[] { "IsLocked", "User", });
    internal_static_SendGiftReq_descriptor =
      getDescriptor().getMessageTypes().get(39);
    // SendGiftReq lists ToId, GiftId, Number and GiftType. SendBackpackGift at 42 uses the first
    // three of these in the same order.
    internal_static_SendGiftReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SendGiftReq_descriptor,
        new String[] { "ToId", "GiftId", "Number", "GiftType", });
    internal_static_SendGiftRes_descriptor =
      getDescriptor().getMessageTypes().get(40);
    internal_static_SendGiftRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SendGiftRes_descriptor,
        new String[] { "Balance", });
    internal_static_NotifySendGift_descriptor =
      getDescriptor().getMessageTypes().get(41);
    // NotifySendGift has eight names, ending with LuckyMulti, LuckyWin and RoomId. The last name
    // binds to the eighth descriptor field.
    internal_static_NotifySendGift_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySendGift_descriptor,
        new String[] { "GiftId", "GiftNum", "GiftType", "User", "ToUser", "LuckyMulti", "LuckyWin", "RoomId", });
    internal_static_SendBackpackGift_descriptor =
      getDescriptor().getMessageTypes().get(42);
    internal_static_SendBackpackGift_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SendBackpackGift_descriptor,
        new String[] { "ToId", "GiftId", "Number", });
    internal_static_SendBackpackGiftRes_descriptor =
      getDescriptor().getMessageTypes().get(43);
    // SendBackpackGiftRes, at 43, lists GiftId and Remain.
    internal_static_SendBackpackGiftRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SendBackpackGiftRes_descriptor,
        new String[] { "GiftId", "Remain", });
    internal_static_NotifyLuckyWinBarrage_descriptor =
      getDescriptor().getMessageTypes().get(44);
    // NotifyLuckyWinBarrage and NotifySohaWinBarrage, at 44 and 46, are built from identical
    // eight-name arrays over different descriptors. NotifyLuxuryGiftBarrage, between them at 45,
    // drops LuckyMulti and LuckyWin to leave six names.
    internal_static_NotifyLuckyWinBarrage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyLuckyWinBarrage_descriptor,
        new String[] { "GiftId", "GiftNum", "User", "ToUser", "LuckyMulti", "LuckyWin", "RoomId", "RoomHead", });
    internal_static_NotifyLuxuryGiftBarrage_descriptor =
      getDescriptor().getMessageTypes().get(45);
    internal_static_NotifyLuxuryGiftBarrage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyLuxuryGiftBarrage_descriptor,
        new String[] { "GiftId", "GiftNum", "User", "ToUser", "RoomId", "RoomHead", });
    internal_static_NotifySohaWinBarrage_descriptor =
      getDescriptor().getMessageTypes().get(46);
    internal_static_NotifySohaWinBarrage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySohaWinBarrage_descriptor,
        new String[] { "GiftId", "GiftNum", "User", "ToUser", "LuckyMulti", "LuckyWin", "RoomId", "RoomHead", });
    internal_static_NotifySohaTreasureBarrage_descriptor =
      getDescriptor().getMessageTypes().get(47);
    // NotifySohaTreasureBarrage, at 47, keeps only four names: User, LuckyWin, RoomId and
    // RoomHead.
    internal_static_NotifySohaTreasureBarrage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySohaTreasureBarrage_descriptor,
        new String[] { "User", "LuckyWin", "RoomId", "RoomHead", });
    internal_static_NotifySendBlindBox_descriptor =
      getDescriptor().getMessageTypes().get(48);
    // NotifySendBlindBox's five names are followed, at 49, by NotifySendBlindBoxBarrage with the
    // same five plus RoomId.
    internal_static_NotifySendBlindBox_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySendBlindBox_descriptor,
        new String[] { "Bt", "GiftId", "GiftType", "User", "ToUser", });
    internal_static_NotifySendBlindBoxBarrage_descriptor =
      getDescriptor().getMessageTypes().get(49);
    internal_static_NotifySendBlindBoxBarrage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySendBlindBoxBarrage_descriptor,
        new String[] { "Bt", "GiftId", "GiftType", "User", "ToUser", "RoomId", });
    internal_static_AtUser_descriptor =
      getDescriptor().getMessageTypes().get(50);
    // AtUser lists UserId and Name. The SayText tables at 51 to 53 each include an AtUser name
    // that resolves against their own descriptors, not this one.
    internal_static_AtUser_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AtUser_descriptor,
        new String[] { "UserId", "Name", });
    internal_static_SayTextReq_descriptor =
      getDescriptor().getMessageTypes().get(51);
    internal_static_SayTextReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SayTextReq_descriptor,
        new String[] { "Text", "AtUser", });
    internal_static_SayTextRes_descriptor =
      getDescriptor().getMessageTypes().get(52);
    // SayTextReq and SayTextRes list the same two names. NotifySayText at 53 inserts User between
    // Text and AtUser, so User binds to the second field there.
    internal_static_SayTextRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SayTextRes_descriptor,
        new String[] { "Text", "AtUser", });
    internal_static_NotifySayText_descriptor =
      getDescriptor().getMessageTypes().get(53);
    internal_static_NotifySayText_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySayText_descriptor,
        new String[] { "Text", "User", "AtUser", });
    internal_static_ShotPlatBarrageReq_descriptor =
      getDescriptor().getMessageTypes().get(54);
    // ShotPlatBarrageReq carries only Text. ShotPlatBarrageRes at 55 adds Balance, and
    // NotifyPlatBarrage at 56 lists Text, User and RoomId.
    internal_static_ShotPlatBarrageReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ShotPlatBarrageReq_descriptor,
        new String[] { "Text", });
    internal_static_ShotPlatBarrageRes_descriptor =
      getDescriptor().getMessageTypes().get(55);
    internal_static_ShotPlatBarrageRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ShotPlatBarrageRes_descriptor,
        new String[] { "Text", "Balance", });
    internal_static_NotifyPlatBarrage_descriptor =
      getDescriptor().getMessageTypes().get(56);
    internal_static_NotifyPlatBarrage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyPlatBarrage_descriptor,
        new String[] { "Text", "User", "RoomId", });
    internal_static_ChatBanReq_descriptor =
      getDescriptor().getMessageTypes().get(57);
    // ChatBanReq and ChatBanRes, at 57 and 58, both list Target and Ban.
    internal_static_ChatBanReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChatBanReq_descriptor,
        new String[] { "Target", "Ban", });
    internal_static_ChatBanRes_descriptor =
      getDescriptor().getMessageTypes().get(58);
    internal_static_ChatBanRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChatBanRes_descriptor,
        new String[] { "Target", "Ban", });
    internal_static_NotifyChatBan_descriptor =
      getDescriptor().getMessageTypes().get(59);
    internal_static_NotifyChatBan_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyChatBan_descriptor,
        new String[] { "OpUser", "User", "Ban", });
    internal_static_ChangeAppStatusReq_descriptor =
      getDescriptor().getMessageTypes().get(60);
    // ChangeAppStatusReq and ChangeAppStatusRes each carry only IsBackend. NotifyChangeAppStatus
    // at 62 adds Uid.
    internal_static_ChangeAppStatusReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeAppStatusReq_descriptor,
        new String[] { "IsBackend", });
    internal_static_ChangeAppStatusRes_descriptor =
      getDescriptor().getMessageTypes().get(61);
    internal_static_ChangeAppStatusRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeAppStatusRes_descriptor,
        new String[] { "IsBackend", });
    internal_static_NotifyChangeAppStatus_descriptor =
      getDescriptor().getMessageTypes().get(62);
    internal_static_NotifyChangeAppStatus_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyChangeAppStatus_descriptor,
        new String[] { "IsBackend", "Uid", });
    internal_static_ChangeRoomLayoutReq_descriptor =
      getDescriptor().getMessageTypes().get(63);
    // Mode is the sole name for ChangeRoomLayoutReq and ChangeRoomLayoutRes.
    // NotifyChangeRoomLayout at 65 puts User before Mode.
    internal_static_ChangeRoomLayoutReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeRoomLayoutReq_descriptor,
        new String[] { "Mode", });
    internal_static_ChangeRoomLayoutRes_descriptor =
      getDescriptor().getMessageTypes().get(64);
    internal_static_ChangeRoomLayoutRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeRoomLayoutRes_descriptor,
        new String[] { "Mode", });
    internal_static_NotifyChangeRoomLayout_descriptor =
      getDescriptor().getMessageTypes().get(65);
    internal_static_NotifyChangeRoomLayout_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyChangeRoomLayout_descriptor,
        new String[] { "User", "Mode", });
    internal_static_ChangeRoomBackgroundReq_descriptor =
      getDescriptor().getMessageTypes().get(66);
    // ChangeRoomBackgroundReq has Id alone. The Res at 67 adds Img, and the Notify at 68 lists
    // User, Id and Img.
    internal_static_ChangeRoomBackgroundReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeRoomBackgroundReq_descriptor,
        new String[] { "Id", });
    internal_static_ChangeRoomBackgroundRes_descriptor =
      getDescriptor().getMessageTypes().get(67);
    internal_static_ChangeRoomBackgroundRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeRoomBackgroundRes_descriptor,
        new String[] { "Id", "Img", });
    internal_static_NotifyChangeRoomBackground_descriptor =
      getDescriptor().getMessageTypes().get(68);
    internal_static_NotifyChangeRoomBackground_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyChangeRoomBackground_descriptor,
        new String[] { "User", "Id", "Img", });
    internal_static_UpdateRoomProfileReq_descriptor =
      getDescriptor().getMessageTypes().get(69);
    // UpdateRoomProfileReq and UpdateRoomProfileRes share the four names PcType, ThemeId, Title
    // and Notice. NotifyUpdateRoomProfile at 71 prepends User, which shifts each of those names
    // one field position later.
    internal_static_UpdateRoomProfileReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UpdateRoomProfileReq_descriptor,
        new String[] { "PcType", "ThemeId", "Title", "Notice", });
    internal_static_UpdateRoomProfileRes_descriptor =
      getDescriptor().getMessageTypes().get(70);
    internal_static_UpdateRoomProfileRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_UpdateRoomProfileRes_descriptor,
        new String[] { "PcType", "ThemeId", "Title", "Notice", });
    internal_static_NotifyUpdateRoomProfile_descriptor =
      getDescriptor().getMessageTypes().get(71);
    internal_static_NotifyUpdateRoomProfile_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyUpdateRoomProfile_descriptor,
        new String[] { "User", "PcType", "ThemeId", "Title", "Notice", });
    internal_static_SetRoomMemberReq_descriptor =
      getDescriptor().getMessageTypes().get(72);
    // SetRoomMemberReq lists UserId and Role. NotifySetRoomMember at 74 lists User and Role.
    internal_static_SetRoomMemberReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SetRoomMemberReq_descriptor,
        new String[] { "UserId", "Role", });
    internal_static_SetRoomMemberRes_descriptor =
      getDescriptor().getMessageTypes().get(73);
    internal_static_SetRoomMemberRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SetRoomMemberRes_descriptor,
        new String[] { });
    internal_static_NotifySetRoomMember_descriptor =
      getDescriptor().getMessageTypes().get(74);
    internal_static_NotifySetRoomMember_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySetRoomMember_descriptor,
        new String[] { "User", "Role", });
    internal_static_RemoveRoomMemberReq_descriptor =
      getDescriptor().getMessageTypes().get(75);
    // RemoveRoomMemberReq mirrors SetRoomMemberReq's two names. NotifyRemoveRoomMember at 77
    // mirrors NotifySetRoomMember.
    internal_static_RemoveRoomMemberReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RemoveRoomMemberReq_descriptor,
        new String[] { "UserId", "Role", });
    internal_static_RemoveRoomMemberRes_descriptor =
      getDescriptor().getMessageTypes().get(76);
    internal_static_RemoveRoomMemberRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RemoveRoomMemberRes_descriptor,
        new String[] { });
    internal_static_NotifyRemoveRoomMember_descriptor =
      getDescriptor().getMessageTypes().get(77);
    internal_static_NotifyRemoveRoomMember_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyRemoveRoomMember_descriptor,
        new String[] { "User", "Role", });
    internal_static_SetMicSilenceReq_descriptor =
      getDescriptor().getMessageTypes().get(78);
    // SetMicSilenceReq and SetMicSilenceRes each hold Silence. NotifySetMicSilence at 80 adds User
    // in front.
    internal_static_SetMicSilenceReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SetMicSilenceReq_descriptor,
        new String[] { "Silence", });
    internal_static_SetMicSilenceRes_descriptor =
      getDescriptor().getMessageTypes().get(79);
    internal_static_SetMicSilenceRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SetMicSilenceRes_descriptor,
        new String[] { "Silence", });
    internal_static_NotifySetMicSilence_descriptor =
      getDescriptor().getMessageTypes().get(80);
    internal_static_NotifySetMicSilence_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySetMicSilence_descriptor,
        new String[] { "User", "Silence", });
    internal_static_MicUpReq_descriptor =
      getDescriptor().getMessageTypes().get(81);
    // MicUpReq lists OperatorId and MicOrder. MicUpRes at 82 keeps only MicOrder, and
    // NoticeUserMicUp at 83 holds MicUser.
    internal_static_MicUpReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicUpReq_descriptor,
        new String[] { "OperatorId", "MicOrder", });
    internal_static_MicUpRes_descriptor =
      getDescriptor().getMessageTypes().get(82);
    internal_static_MicUpRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicUpRes_descriptor,
        new String[] { "MicOrder", });
    internal_static_NoticeUserMicUp_descriptor =
      getDescriptor().getMessageTypes().get(83);
    internal_static_NoticeUserMicUp_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeUserMicUp_descriptor,
        new String[] { "MicUser", });
    internal_static_InviteMicReq_descriptor =
      getDescriptor().getMessageTypes().get(84);
    // InviteMicReq and InviteMicRes, at 84 and 85, each hold Invitee. NoticeInviteMicUp at 86
    // holds User.
    internal_static_InviteMicReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_InviteMicReq_descriptor,
        new String[] { "Invitee", });
    internal_static_InviteMicRes_descriptor =
      getDescriptor().getMessageTypes().get(85);
    internal_static_InviteMicRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_InviteMicRes_descriptor,
        new String[] { "Invitee", });
    internal_static_NoticeInviteMicUp_descriptor =
      getDescriptor().getMessageTypes().get(86);
    internal_static_NoticeInviteMicUp_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeInviteMicUp_descriptor,
        new String[] { "User", });
    internal_static_MicDownReq_descriptor =
      getDescriptor().getMessageTypes().get(87);
    // MicDownReq and MicDownRes, at 87 and 88, are both empty.
    internal_static_MicDownReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicDownReq_descriptor,
        new String[] { });
    internal_static_MicDownRes_descriptor =
      getDescriptor().getMessageTypes().get(88);
    internal_static_MicDownRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicDownRes_descriptor,
        new String[] { });
    internal_static_NoticeUserMicDown_descriptor =
      getDescriptor().getMessageTypes().get(89);
    // NoticeUserMicDown lists Reason, MicOrder and User. NoticeKickMic at 92 lists Reason and
    // User.
    internal_static_NoticeUserMicDown_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeUserMicDown_descriptor,
        new String[] { "Reason", "MicOrder", "User", });
    internal_static_KickMicReq_descriptor =
      getDescriptor().getMessageTypes().get(90);
    // KickMicReq and KickMicRes both use the Userid spelling. It must match the message methods
    // exactly, as in the LoadUserListReq table.
    internal_static_KickMicReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_KickMicReq_descriptor,
        new String[] { "Userid", "MicOrder", });
    internal_static_KickMicRes_descriptor =
      getDescriptor().getMessageTypes().get(91);
    internal_static_KickMicRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_KickMicRes_descriptor,
        new String[] { "Userid", "MicOrder", });
    internal_static_NoticeKickMic_descriptor =
      getDescriptor().getMessageTypes().get(92);
    internal_static_NoticeKickMic_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeKickMic_descriptor,
        new String[] { "Reason", "User", });
    internal_static_ChangeMicOrderReq_descriptor =
      getDescriptor().getMessageTypes().get(93);
    internal_static_ChangeMicOrderReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeMicOrderReq_descriptor,
        new String[] { "MicOrder", });
    internal_static_ChangeMicOrderRes_descriptor =
      getDescriptor().getMessageTypes().get(94);
    // ChangeMicOrderReq at 93 has MicOrder alone. The Res here lists OldOrder and NewOrder, and
    // NoticeChangeMicOrder at 95 adds User after them.
    internal_static_ChangeMicOrderRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_ChangeMicOrderRes_descriptor,
        new String[] { "OldOrder", "NewOrder", });
    internal_static_NoticeChangeMicOrder_descriptor =
      getDescriptor().getMessageTypes().get(95);
    internal_static_NoticeChangeMicOrder_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeChangeMicOrder_descriptor,
        new String[] { "OldOrder", "NewOrder", "User", });
    internal_static_MicLockReq_descriptor =
      getDescriptor().getMessageTypes().get(96);
    // MicLockReq, MicLockRes, MicUnLockReq and MicUnLockRes, at 96, 97, 99 and 100, each hold only
    // MicOrder. The two Notice tables, at 98 and 101, add User.
    internal_static_MicLockReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicLockReq_descriptor,
        new String[] { "MicOrder", });
    internal_static_MicLockRes_descriptor =
      getDescriptor().getMessageTypes().get(97);
    internal_static_MicLockRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicLockRes_descriptor,
        new String[] { "MicOrder", });
    internal_static_NoticeMicLocked_descriptor =
      getDescriptor().getMessageTypes().get(98);
    internal_static_NoticeMicLocked_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeMicLocked_descriptor,
        new String[] { "MicOrder", "User", });
    internal_static_MicUnLockReq_descriptor =
      getDescriptor().getMessageTypes().get(99);
    internal_static_MicUnLockReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicUnLockReq_descriptor,
        new String[] { "MicOrder", });
    internal_static_MicUnLockRes_descriptor =
      getDescriptor().getMessageTypes().get(100);
    internal_static_MicUnLockRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_MicUnLockRes_descriptor,
        new String[] { "MicOrder", });
    internal_static_NoticeMicUnLocked_descriptor =
      getDescriptor().getMessageTypes().get(101);
    internal_static_NoticeMicUnLocked_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NoticeMicUnLocked_descriptor,
        new String[] { "MicOrder", "User", });
    internal_static_NotifyUserAssetChange_descriptor =
      getDescriptor().getMessageTypes().get(102);
    // NotifyUserAssetChange lists Type and Value.
    internal_static_NotifyUserAssetChange_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyUserAssetChange_descriptor,
        new String[] { "Type", "Value", });
    internal_static_NotifyAccountBan_descriptor =
      getDescriptor().getMessageTypes().get(103);
    // NotifyAccountBan and NotifyRoomBan, at 103 and 108, are built from the same two names,
    // ExpiredAt and Reason.
    internal_static_NotifyAccountBan_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyAccountBan_descriptor,
        new String[] { "ExpiredAt", "Reason", });
    internal_static_NotifyKickLive_descriptor =
      getDescriptor().getMessageTypes().get(104);
    // NotifyKickLive has five names, ending with Reason.
    internal_static_NotifyKickLive_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyKickLive_descriptor,
        new String[] { "Duration", "Coin", "SenderNum", "Income", "Reason", });
    internal_static_NotifyFollowAnchor_descriptor =
      getDescriptor().getMessageTypes().get(105);
    // NotifyFollowAnchor, at 105, holds only User.
    internal_static_NotifyFollowAnchor_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyFollowAnchor_descriptor,
        new String[] { "User", });
    internal_static_NotifyLevelChange_descriptor =
      getDescriptor().getMessageTypes().get(106);
    // NotifyLevelChange lists Type, Value, Progress and Total. NotifyMicHeatChange at 107 lists
    // Uid and Heat.
    internal_static_NotifyLevelChange_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyLevelChange_descriptor,
        new String[] { "Type", "Value", "Progress", "Total", });
    internal_static_NotifyMicHeatChange_descriptor =
      getDescriptor().getMessageTypes().get(107);
    internal_static_NotifyMicHeatChange_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyMicHeatChange_descriptor,
        new String[] { "Uid", "Heat", });
    internal_static_NotifyRoomBan_descriptor =
      getDescriptor().getMessageTypes().get(108);
    internal_static_NotifyRoomBan_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyRoomBan_descriptor,
        new String[] { "ExpiredAt", "Reason", });
    internal_static_PMessage_descriptor =
      getDescriptor().getMessageTypes().get(109);
    // PMessage's six names start with SeqId. SeqId also appears in PrivateChatRes, AckReq and
    // AckRes, each bound to its own descriptor.
    internal_static_PMessage_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_PMessage_descriptor,
        new String[] { "SeqId", "Head", "Body", "FromId", "Time", "Version", });
    internal_static_PrivateChatReq_descriptor =
      getDescriptor().getMessageTypes().get(110);
    // PrivateChatReq lists Target, Head, Body, MsgId and Retry. PrivateChatRes at 111 lists SeqId,
    // Time and MsgId.
    internal_static_PrivateChatReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_PrivateChatReq_descriptor,
        new String[] { "Target", "Head", "Body", "MsgId", "Retry", });
    internal_static_PrivateChatRes_descriptor =
      getDescriptor().getMessageTypes().get(111);
    internal_static_PrivateChatRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_PrivateChatRes_descriptor,
        new String[] { "SeqId", "Time", "MsgId", });
    internal_static_NotifyPrivateChat_descriptor =
      getDescriptor().getMessageTypes().get(112);
    // NotifyPrivateChat, at 112, gets an empty table.
    internal_static_NotifyPrivateChat_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyPrivateChat_descriptor,
        new String[] { });
    internal_static_PullPrivateChatReq_descriptor =
      getDescriptor().getMessageTypes().get(113);
    // PullPrivateChatReq holds MaxTime. PullPrivateChatRes at 114 lists Messages and More.
    internal_static_PullPrivateChatReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_PullPrivateChatReq_descriptor,
        new String[] { "MaxTime", });
    internal_static_PullPrivateChatRes_descriptor =
      getDescriptor().getMessageTypes().get(114);
    internal_static_PullPrivateChatRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_PullPrivateChatRes_descriptor,
        new String[] { "Messages", "More", });
    internal_static_AckReq_descriptor =
      getDescriptor().getMessageTypes().get(115);
    // AckReq lists MsgHead, Time and SeqId. AckRes at 116 keeps only SeqId.
    internal_static_AckReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AckReq_descriptor,
        new String[] { "MsgHead", "Time", "SeqId", });
    internal_static_AckRes_descriptor =
      getDescriptor().getMessageTypes().get(116);
    internal_static_AckRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_AckRes_descriptor,
        new String[] { "SeqId", });
    internal_static_StartRoomPkReq_descriptor =
      getDescriptor().getMessageTypes().get(117);
    // StartRoomPkReq holds Seconds. StartRoomPkRes at 118 is empty.
    internal_static_StartRoomPkReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_StartRoomPkReq_descriptor,
        new String[] { "Seconds", });
    internal_static_StartRoomPkRes_descriptor =
      getDescriptor().getMessageTypes().get(118);
    internal_static_StartRoomPkRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_StartRoomPkRes_descriptor,
        new String[] { });
    internal_static_NotifyStartRoomPk_descriptor =
      getDescriptor().getMessageTypes().get(119);
    // NotifyStartRoomPk lists LeftTime, RedHeat, BlueHeat and Uuid, so Uuid binds to its fourth
    // field.
    internal_static_NotifyStartRoomPk_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyStartRoomPk_descriptor,
        new String[] { "LeftTime", "RedHeat", "BlueHeat", "Uuid", });
    internal_static_EndRoomPkReq_descriptor =
      getDescriptor().getMessageTypes().get(120);
    // EndRoomPkReq and EndRoomPkRes each hold Uuid alone.
    internal_static_EndRoomPkReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EndRoomPkReq_descriptor,
        new String[] { "Uuid", });
    internal_static_EndRoomPkRes_descriptor =
      getDescriptor().getMessageTypes().get(121);
    internal_static_EndRoomPkRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EndRoomPkRes_descriptor,
        new String[] { "Uuid", });
    internal_static_NotifyEndRoomPk_descriptor =
      getDescriptor().getMessageTypes().get(122);
    // NotifyEndRoomPk lists Result and Uuid. NotifyRoomPkHeat at 123 lists Side, Heat and Uuid.
    internal_static_NotifyEndRoomPk_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyEndRoomPk_descriptor,
        new String[] { "Result", "Uuid", });
    internal_static_NotifyRoomPkHeat_descriptor =
      getDescriptor().getMessageTypes().get(123);
    internal_static_NotifyRoomPkHeat_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyRoomPkHeat_descriptor,
        new String[] { "Side", "Heat", "Uuid", });
    internal_static_SendMicStickerReq_descriptor =
      getDescriptor().getMessageTypes().get(124);
    internal_static_SendMicStickerReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SendMicStickerReq_descriptor,
        new String[] { "SId", });
    internal_static_SendMicStickerRes_descriptor =
      getDescriptor().getMessageTypes().get(125);
    internal_static_SendMicStickerRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_SendMicStickerRes_descriptor,
        new String[] { });
    internal_static_NotifySendMicSticker_descriptor =
      getDescriptor().getMessageTypes().get(126);
    // NotifySendMicSticker lists User, SId and MicOrder.
    internal_static_NotifySendMicSticker_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifySendMicSticker_descriptor,
        new String[] { "User", "SId", "MicOrder", });
    internal_static_RecCenterReq_descriptor =
      getDescriptor().getMessageTypes().get(127);
    // RecCenterReq holds Rt alone, and RecCenterRes at 128 is empty.
    internal_static_RecCenterReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RecCenterReq_descriptor,
        new String[] { "Rt", });
    internal_static_RecCenterRes_descriptor =
      getDescriptor().getMessageTypes().get(128);
    internal_static_RecCenterRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RecCenterRes_descriptor,
        new String[] { });
    internal_static_NotifyRecCenter_descriptor =
      getDescriptor().getMessageTypes().get(129);
    // NotifyRecCenter lists Rt, User, Value and MicOrder.
    internal_static_NotifyRecCenter_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyRecCenter_descriptor,
        new String[] { "Rt", "User", "Value", "MicOrder", });
    internal_static_InviteVideoShowReq_descriptor =
      getDescriptor().getMessageTypes().get(130);
    // InviteVideoShowReq holds Target. InviteVideoShowRes at 131 is empty.
    internal_static_InviteVideoShowReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_InviteVideoShowReq_descriptor,
        new String[] { "Target", });
    internal_static_InviteVideoShowRes_descriptor =
      getDescriptor().getMessageTypes().get(131);
    internal_static_InviteVideoShowRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_InviteVideoShowRes_descriptor,
        new String[] { });
    internal_static_NotifyInviteVideoShow_descriptor =
      getDescriptor().getMessageTypes().get(132);
    // NotifyInviteVideoShow holds User alone. NotifyStartVideoShow, NotifyRejectVideoShow and
    // NotifyEndVideoShow, at 135, 138 and 141, follow the same one-name pattern.
    internal_static_NotifyInviteVideoShow_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyInviteVideoShow_descriptor,
        new String[] { "User", });
    internal_static_StartVideoShowReq_descriptor =
      getDescriptor().getMessageTypes().get(133);
    // StartVideoShowReq and StartVideoShowRes, at 133 and 134, are both empty.
    internal_static_StartVideoShowReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_StartVideoShowReq_descriptor,
        new String[] { });
    internal_static_StartVideoShowRes_descriptor =
      getDescriptor().getMessageTypes().get(134);
    internal_static_StartVideoShowRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_StartVideoShowRes_descriptor,
        new String[] { });
    internal_static_NotifyStartVideoShow_descriptor =
      getDescriptor().getMessageTypes().get(135);
    internal_static_NotifyStartVideoShow_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyStartVideoShow_descriptor,
        new String[] { "User", });
    internal_static_RejectVideoShowReq_descriptor =
      getDescriptor().getMessageTypes().get(136);
    // RejectVideoShowReq and RejectVideoShowRes, at 136 and 137, are both empty. EndVideoShowReq
    // and EndVideoShowRes, at 139 and 140, follow the same pattern.
    internal_static_RejectVideoShowReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RejectVideoShowReq_descriptor,
        new String[] { });
    internal_static_RejectVideoShowRes_descriptor =
      getDescriptor().getMessageTypes().get(137);
    internal_static_RejectVideoShowRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_RejectVideoShowRes_descriptor,
        new String[] { });
    internal_static_NotifyRejectVideoShow_descriptor =
      getDescriptor().getMessageTypes().get(138);
    internal_static_NotifyRejectVideoShow_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyRejectVideoShow_descriptor,
        new String[] { "User", });
    internal_static_EndVideoShowReq_descriptor =
      getDescriptor().getMessageTypes().get(139);
    internal_static_EndVideoShowReq_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EndVideoShowReq_descriptor,
        new String[] { });
    internal_static_EndVideoShowRes_descriptor =
      getDescriptor().getMessageTypes().get(140);
    internal_static_EndVideoShowRes_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_EndVideoShowRes_descriptor,
        new String[] { });
    // The last position read is 141, so the parsed file must hold at least 142 message types. If
    // the descriptor data held fewer, get(141) would throw IndexOutOfBoundsException and abort
    // class initialization.
    internal_static_NotifyEndVideoShow_descriptor =
      getDescriptor().getMessageTypes().get(141);
    // This final table completes the set. Every public static final field in the class now has its
    // value, which is what lets the JVM mark initialization as successful once the block ends.
    internal_static_NotifyEndVideoShow_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_NotifyEndVideoShow_descriptor,
        new String[] { "User", });
    com.google.protobuf.AnyProto.getDescriptor();
  }
}
