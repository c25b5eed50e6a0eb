/*
 * Parses an M reply into one of four lists chosen by the action byte: 65 fills beanList, 66
 * drumList, 67 heatList, and 68 modeList as two-digit strings. The format depends on version,
 * which must be set before init; below 29 each data byte is one value, otherwise data is
 * 0x10-escaped and read as little-endian 16-bit values, except action 148, which yields
 * single-byte mode values. Lists are never cleared, so calling init twice on one instance appends
 * to earlier results.
 */
package com.veldalix.ceroffee.ceroffeepro.vo;

import com.veldalix.ceroffee.ceroffeepro.Debug;

import java.util.ArrayList;

//豆子等信息回复
public class MResVO extends BaseVO {
    Debug DEBUG = new Debug();
    private int MAX_LEN = 0;
    byte action;
    /**
     * Version selecting the parse format; it is 0 until set, which selects the single-byte path.
     */
    int version;
    ArrayList<Integer> beanList = new ArrayList<>();
    ArrayList<Integer> drumList = new ArrayList<>();
    ArrayList<Integer> heatList = new ArrayList<>();
    ArrayList<String> modeList = new ArrayList<>();

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public ArrayList<Integer> getBeanList() {
        return beanList;
    }

    public void setBeanList(ArrayList<Integer> beanList) {
        this.beanList = beanList;
    }

    public ArrayList<Integer> getDrumList() {
        return drumList;
    }

    public void setDrumList(ArrayList<Integer> drumList) {
        this.drumList = drumList;
    }

    public ArrayList<Integer> getHeatList() {
        return heatList;
    }

    public void setHeatList(ArrayList<Integer> heatList) {
        this.heatList = heatList;
    }

    public ArrayList<String> getModeList() {
        return modeList;
    }

    public void setModeList(ArrayList<String> modeList) {
        this.modeList = modeList;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    // stx + cmd + action + data + etx
    @Override
    public boolean init(byte[] buff) {
        if (this.version<29) {
            //如果是低版本
            if (buff[0] != 2) {
                return false;
            }
            int skip = 0;
            stx = new String(buff, skip, 1);
            skip++;
            cmd = new String(buff, skip, 1);
            skip++;

            action = buff[skip];
            skip++;
            int i;
            // Scans the bytes after the action; each unsigned byte above 3 becomes one value minus
            // 5, and the first byte of 3 or less ends the data. Example: data 0x0A 0x0F 0x03 with
            // action 65 gives beanList [5, 10].
            for (i=skip; i<buff.length; i++) {
                int data1 = buff[i] & 0xff;
                int data2 = 0;
                data2|=data1;//缺少高八位

                //<Bean Count> == [65] + 3
                if(data2 > 3){
                    data2 = data2 - 5;//高低八进制方式时，需要-5，bug需要和硬件确认
                }else{
                    break;
                }
                if (action == 65) {
                    DEBUG.e("MresVO2 COMM_CMD_M data2---" + action + "," + i + "," + data2);
                    beanList.add(data2);
                } else if (action == 66) {
                    drumList.add(data2);
                } else if (action == 67) {
                    heatList.add(data2);
                } else if (action == 68) {
                    // %2d followed by space-to-zero pads single digits, so 7 becomes "07".
                    String mode = String.format("%2d", data2).replaceAll(" ", "0");
                    modeList.add(mode);
                }
            }
            // i is the byte that ended the scan, which must be ETX 3; if no byte of 3 or less
            // appears, i equals buff.length and this read throws ArrayIndexOutOfBoundsException.
            if (buff[i] != 3) {
                return false;
            }
            etx = new String(buff, i, 1);

        }else{

            DEBUG.e("receive data----" + buff[0]);

            if (buff[0] != 2) {
                return false;
            }
            int skip = 0;
            stx = new String(buff, skip, 1);
            skip++;
            cmd = new String(buff, skip, 1);
            skip++;

            action = buff[skip];
            skip++;


            // The hex dump and the count of 0x03 bytes are only passed to DEBUG.e and do not
            // affect parsing.
            int etx_count = 0;
            StringBuilder sb = new StringBuilder();
            for (byte b : buff) {
                int data1 = b & 0xff;
                sb.append(String.format("%02x ", data1));
                sb.append(", ");
                if(b==3){
                    etx_count++;
                }
            }
            DEBUG.e("receive data----" + action+","+etx_count+","+sb);

            for(int i=0;i<buff.length;i++){
                DEBUG.e(","+buff[i] );
            }

            // action is a signed byte, so 148 is matched through its unsigned value; this branch
            // decodes single-byte mode values like the low-version path and ignores the escape
            // scheme.
            if((action & 0xff)==148) {
                int i;
                for (i = skip; i < buff.length; i++) {
                    int data1 = buff[i] & 0xff;
                    int data2 = 0;
                    data2 |= data1;//缺少高八位

                    //<Bean Count> == [65] + 3
                    if (data2 > 3) {
                        data2 = data2 - 5;//高低八进制方式时，需要-5，bug需要和硬件确认
                    } else {
                        break;
                    }

                    String mode = String.format("%2d", data2).replaceAll(" ","0");
                    modeList.add(mode);
                    DEBUG.e("receive beanList4----" + modeList);
                }
                if (buff[i] != 3) {
                    return false;
                }
                etx = new String(buff, i, 1);
                return true;
            }

            //查询豆子，励磁，温度等信息
            ArrayList<Byte> buff1 = new ArrayList<>();
            int int_count = 0;
            int j;
            // Unescapes from index 3, just after the action: 0x10 means the next byte was XORed
            // with 0x20, so 0x10 0x23 yields 0x03. The first unescaped 3 is stored as the last
            // element of buff1 but is not counted in int_count.
            for(j=3;j<buff.length;j++){
                if(buff[j]==3){
                    buff1.add(buff[j]);
                    break;
                }
                if(buff[j]==0x10){
                    j++;
                    // A 0x10 in the last position makes the frame invalid.
                    if(j>=buff.length){
                        return false;
                    }
                    buff1.add((byte)(buff[j]^0x20));//去除0x10转义
                }else{
                    buff1.add(buff[j]);
                }
                int_count++;
            }
            // Reaching the end of the buffer without a raw 3 rejects the frame.
            if(j>=buff.length){
                return false;
            }
            // Pairs are low byte first: 0x34 0x12 gives 0x1234 = 4660. With an odd int_count the
            // last pair takes the stored 0x03 as its high byte.
            for (int i=0; i<int_count; i+=2) {//低高八位方式，需要从低位开始，否则解析不对
                int data1 = buff1.get(i+1);
                int data1_temp = data1<<8&0xff00;
                int data2 = buff1.get(i);
                data1_temp = data1_temp|data2&0xff;

                int data3 = buff1.get(i);

                if (action == 65) {
                    beanList.add(data1_temp);
                    DEBUG.e("receive data-receive beanList1----" + beanList.size()+","+beanList);
                }else if (action == 66) {
                    drumList.add(data1_temp);
                    DEBUG.e("receive data-receive beanList2----" + drumList.size()+","+drumList);
                }else if (action == 67) {
                    heatList.add(data1_temp);
                    DEBUG.e("receive data-receive beanList3----" + heatList.size()+","+heatList);
                } else if (action == 68) {
                    String mode = String.format("%2d", data1_temp).replaceAll(" ","0");
                    modeList.add(mode);
                    DEBUG.e("receive data-receive beanList4----" + modeList.size()+","+modeList);
                }
            }

            StringBuilder sbx = new StringBuilder();
            for (byte b : buff1) {
                int data1 = b & 0xff;
                sbx.append(String.format("%02x ", data1));
                sbx.append(", ");
            }
            DEBUG.e("receive buff----" + action+","+buff1.size()+","+buff1.get(buff1.size()-1));
            DEBUG.e("receive StringBuilder----" + action+","+sbx);


            // j still points at the 3 that stopped the unescape loop, so a frame that gets here is
            // accepted and that byte is stored as etx.
            if (buff[j] != 3) {
                DEBUG.e("receive data-receive beanList return----" + false);
                return false;
            }
            etx = new String(buff, j, 1);

            DEBUG.e("receive data-receive beanList return----" + true);
        }
        return true;
    }
}
