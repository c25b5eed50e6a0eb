package com.veldalix.ceroffee.ceroffeepro;

import com.google.gson.Gson;
import com.veldalix.ceroffee.ceroffeepro.http.Http;
import com.veldalix.ceroffee.ceroffeepro.http.HttpFunctions;
import com.veldalix.ceroffee.ceroffeepro.utils.Functions;
import com.veldalix.ceroffee.ceroffeepro.vo.AResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.CReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.GReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.PReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.ProfileVO;
import com.veldalix.ceroffee.ceroffeepro.vo.RReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.UResVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqNewVO;
import com.veldalix.ceroffee.ceroffeepro.vo.XReqVO;
import com.veldalix.ceroffee.ceroffeepro.vo.xxReqVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Rules the jobs rest on, through the app's own code: packets, replies, web calls, Functions. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private static String s(byte[] b) {
        return new String(b, ISO_8859_1);
    }

    private static byte[] frame(String body) {
        return ("\u0002" + body + "\u0003").getBytes(ISO_8859_1);
    }

    @Test
    public void requestPacketsAreFixedWidthAndZeroFilled() {
        assertEquals("\u0002R\u0043\u0003", s(new RReqVO((byte) 0x43).getPacket()));
        assertEquals("\u0002GC00\u0003", s(new GReqVO((byte) 0x43).getPacket()));
        assertEquals("\u0002C0000123400\u0003", s(new CReqVO("1234").getPacket()));
        assertEquals("\u0002P050\u0003", s(new PReqVO("50").getPacket()));
        assertEquals("\u0002x05195003000\u0003", s(new xxReqVO("5", "195", "30").getPacket()));
        assertEquals("\u0002X032000060180080006000015000\u0003",
                s(new XReqVO("03", "200", "60", "180", "80", "60", "0", "150").getPacket()));
        assertEquals("\u0002X032000060090180080006000015000\u0003",
                s(new XReqNewVO("03", "200", "60", "90", "180", "80", "60", "0", "150").getPacket()));
    }

    @Test
    public void repliesParsedAndMalformedRefused() {
        byte[] u = frame("uDS100201501500220106250100");
        UResVO uvo = new UResVO();
        assertTrue(uvo.init(u));
        assertEquals("DS1002", uvo.getDeviceId());
        assertEquals('1', uvo.getModel());
        byte[] a = frame("A0030100");
        a[0] = 0x01;
        assertFalse(new AResVO().init(a));
        assertFalse(new AResVO().init(Arrays.copyOf(frame("A003010"), 11)));
    }

    @Test
    public void webCallsAndHttpErrorPaths() throws Exception {
        AppHost.web();
        HttpFunctions web = new HttpFunctions();
        String id = "core" + System.nanoTime() % 100000;
        assertTrue(web.register(id, "pw1", id + "@mail.example").contains("\"success\""));
        assertTrue(web.checkId(id).contains("existId"));
        assertTrue(web.login(id, "pw1").contains("\"0\""));
        assertTrue(web.login(id, "bad").contains("\"1\""));
        ProfileVO p = new ProfileVO();
        p.setProfileName("Core backup");
        p.setModel("crf-800");
        p.getRpTempList().set(2, 195);
        p.setTimeList(new ArrayList<Integer>(Arrays.asList(0, 1, 2)));
        p.setBeanList(new ArrayList<Integer>(Arrays.asList(90, 85, 120)));
        p.setDrumList(new ArrayList<Integer>(Arrays.asList(150, 150, 160)));
        p.setHeatList(new ArrayList<Integer>(Arrays.asList(80, 80, 80)));
        p.setRorList(new ArrayList<Integer>(Arrays.asList(0, 0, 5)));
        p.setTpTime(1);
        assertTrue(web.backupProfile(id, p).contains("success"));
        Map reply = new Gson().fromJson(web.getBackupAllProfile(id, "all", null, null, "C", "0"), Map.class);
        ProfileVO back = Functions.getWebProfileList((List) reply.get("info")).get(0);
        assertEquals("Core backup", back.getProfileName());
        assertEquals(195, (int) back.getRpTempList().get(2));
        assertEquals(Arrays.asList(90, 85, 120), back.getBeanList());
        assertEquals(1, back.getTpTime());

        // non-200 -> "error"; nothing listening -> null
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(new Runnable() {
            public void run() {
                try {
                    Socket c = server.accept();
                    InputStream in = c.getInputStream();
                    int n = 0;
                    for (int b; n < 4 && (b = in.read()) != -1; ) n = (b == '\r' || b == '\n') ? n + 1 : 0;
                    c.getOutputStream().write("HTTP/1.1 500 Oops\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }).start();
        String base = "http://127.0.0.1:" + server.getLocalPort() + "/cPro/checkId";
        assertEquals("error", new Http().doPost("application/json", base, null));
        server.close();
        assertNull(new Http().doPost("application/json", base, null));
    }

    @Test
    public void conversionsAndGateway() {
        // convertTempUnit(temp, display unit, stored unit)
        assertEquals("212°F", Functions.convertTempUnit(100, "F", "C"));
        assertEquals("100°C", Functions.convertTempUnit(212, "C", "F"));
        assertEquals("150°C", Functions.convertTempUnit(150, "C", "C"));
        assertEquals("150°F", Functions.convertTempUnit(150, "", "F"));
        assertEquals("0°C", Functions.convertTempUnit("abc", "C", "C"));
        assertEquals("68°F", Functions.convertTempUnit("20", "F", "C"));
        assertEquals(-40, Functions.convertTemp("-40", "C", "F"));
        assertEquals(98, Functions.CtoF(37));
        assertEquals(10, Functions.convertRor(18, "C", "F"));
        assertEquals(18, Functions.convertRor(10, "F", "C"));
        // WifiInfo.getIpAddress is little-endian: 192.168.4.23 and 10.0.200.200
        assertEquals("192.168.4.1", Functions.getGatewayAddress((23 << 24) | (4 << 16) | (168 << 8) | 192));
        assertEquals("10.0.200.1", Functions.getGatewayAddress((200 << 24) | (200 << 16) | 10));
    }

    @Test
    public void webProfileListParsing() {
        String json = "{\"info\":[{\"download\":3,\"money\":0,\"ph01_temp\":200,\"ph01_heat\":80,\"holdingTime\":60,"
                + "\"triggerTemp\":150,\"ejectTemp\":410,\"tpTemp\":\"n/a\",\"model\":\"CRF-1600\",\"agtron\":\"#55\","
                + "\"temp\":\"21\",\"profileName\":\"Web one\","
                + "\"compositionList\":[{\"country\":\"Kenya\"}],"
                + "\"profileDataList\":[{\"stepCount\":2,\"rp_temp\":180,\"rp_hp\":85,\"hd_temp\":30,\"hd_hp\":60},"
                + "{\"stepCount\":0,\"rp_temp\":160,\"rp_hp\":90,\"hd_temp\":60,\"hd_hp\":70},"
                + "{\"stepCount\":21,\"rp_temp\":999,\"rp_hp\":1,\"hd_temp\":1,\"hd_hp\":1}],"
                + "\"referenceDataList\":[{\"time\":40,\"bean\":95,\"drum\":150,\"heat\":80,\"ror\":2,\"mode\":\"\",\"point\":\"TP\"}],"
                + "\"realDataList\":[{\"time\":300,\"bean\":200,\"drum\":230,\"heat\":70,\"ror\":9,\"mode\":\"\",\"point\":\"C1\"}]}]}";
        List info = (List) new Gson().fromJson(json, Map.class).get("info");
        ProfileVO p = Functions.getWebProfileList(info).get(0);
        assertEquals("C", p.getTempUnit());
        assertEquals("crf-1600", p.getModel());
        assertEquals(0, p.getTpTemp());
        assertEquals(410, p.getEjectTemp());
        assertEquals("Kenya", p.getCountry());
        assertEquals(Arrays.asList(160, 180, 0), p.getRpTempList().subList(0, 3));
        assertEquals(20, p.getRpTempList().size());
        assertEquals(30, (int) p.getHdTimeList().get(1));
        assertEquals(40, p.getTpRefTime());
        assertEquals(300, p.getC1Time());
        assertEquals(Arrays.asList(200), p.getBeanList());
    }

    @Test
    public void modifyProfileListRepairsLimits() {
        ProfileVO c = new ProfileVO();
        c.setPhTemp(230);
        c.setTriggerTemp(225);
        c.setBeanList(new ArrayList<Integer>(Arrays.asList(90, 205)));
        ProfileVO f = new ProfileVO();
        f.setTempUnit("F");
        f.setPhTemp(400);
        f.setTriggerTemp(300);
        f.setEjectTemp(420);
        List<ProfileVO> out = Functions.modifyProfileList(new ArrayList<ProfileVO>(Arrays.asList(c, f)));
        assertEquals(200, out.get(0).getPhTemp());
        assertEquals(190, out.get(0).getTriggerTemp());
        assertEquals(401, out.get(0).getEjectTemp());
        assertEquals(392, out.get(1).getPhTemp());
        assertEquals(300, out.get(1).getTriggerTemp());
        assertEquals(420, out.get(1).getEjectTemp());
    }

    @Test
    public void chartDataSetsAndAxisLabels() {
        String[] real = {"DRUM", "BEAN", "HEAT", "ROR"};
        for (int i = 0; i < 4; i++) {
            assertEquals(real[i], Functions.createLineDataSet(20 + i).getLabel());
            assertEquals(real[i] + " REF", Functions.createLineDataSet(4 + i).getLabel());
            assertEquals(real[i] + " ALIGN", Functions.createLineDataSet(12 + i).getLabel());
        }
        assertEquals("TP", Functions.createLineDataSet(16).getLabel());
        assertNull(Functions.createLineDataSet(24));
        assertEquals("2.05", Functions.getXAxisValueFormatter(125f));
        assertEquals("0.59", Functions.getXAxisValueFormatter(59.9f));
    }
}
