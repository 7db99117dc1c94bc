/*
 * Feeds hand-built SMS-DELIVER PDUs to RecSmsReceiver the way the SMS_RECEIVED broadcast would
 * carry them. It checks that a message from _epilepsy.strSmsSenderAddress with a key after the tag
 * sets the stored activation key and shows it in a toast, and that other messages leave the key
 * alone.
 */
package com.solverex.epilepsydiary5;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsActivationKeyTest {

    /** A GSM SMS-DELIVER PDU from a national number, with a UCS-2 body. */
    static byte[] deliverPdu(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                       // no service centre address
        pdu.write(0x04);                       // SMS-DELIVER, no more messages
        pdu.write(from.length());              // address length in digits
        pdu.write(0x81);                       // national numbering
        // Addresses are packed two digits per octet, so an odd count is padded with F; for
        // example, 12345 becomes 12345F.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each octet holds its digit pair swapped: for 0812, the pairs 08 and 12 are written
            // as 0x80 and 0x21.
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                       // protocol identifier
        pdu.write(0x08);                       // UCS-2
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x21, 0x43, 0x00, 0x00}); // 2026-12-17 12:34:00
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2, the user data length counts octets, two per character, so the body K7P2QX
        // alone would give 12.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return pdu.toByteArray();
    }

    static void receive(String from, String body) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The receiver reads the PDUs from the pdus extra as an array of byte arrays, one per
        // message part.
        sms.putExtra("pdus", new Object[]{deliverPdu(from, body)});
        new RecSmsReceiver().onReceive(AppFixture.app(), sms);
    }

    @Test
    public void aKeyFromTheServiceNumberIsSetAndShown() {
        // The key is cleared first, so the assertion can only pass if the receiver stored the new
        // one.
        _epilepsy.setActivateKey("");
        receive(_epilepsy.strSmsSenderAddress, "Your activation key: K7P2QX");
        assertEquals("K7P2QX", _epilepsy.getActivateKey());
        assertEquals("K7P2QX", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherNumbersAndUntaggedTextsLeaveTheKey() {
        _epilepsy.setActivateKey("OLDKEY");
        receive("0811111111", "Your activation key: K7P2QX");
        // This comes from the service number, but the text carries no key after the tag, so the
        // old key must survive.
        receive(_epilepsy.strSmsSenderAddress, "Your activation key is coming");
        assertEquals("OLDKEY", _epilepsy.getActivateKey());
    }
}
