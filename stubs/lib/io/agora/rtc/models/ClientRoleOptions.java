// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.models.ClientRoleOptions).
package io.agora.rtc.models;

public class ClientRoleOptions {
    public int audienceLatencyLevel;
}
