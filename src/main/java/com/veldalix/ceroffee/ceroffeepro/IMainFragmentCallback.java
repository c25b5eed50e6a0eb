/*
 * Lets the hosting activity and container fragments exchange service-binding state, serial number,
 * mode, command bytes with payloads, and integer-coded messages.
 */
package com.veldalix.ceroffee.ceroffeepro;

public interface IMainFragmentCallback {
    // 服务相关
    public boolean isServiceBound();
    public void setServiceBound(boolean serviceBound);

    // 设备SerialNo
    public String getSerialNo();
    public void setSerialNo(String serialNo);

    // 当前设备模式
    String getMode();
    void setMode(String mode);
    void setModeValue(String modeValue);

    public void onRecvCommand(byte command, Object value);
    public void onSendCommand(byte command, Object value);

    public void sendMessage(int msg, Object obj);
}
