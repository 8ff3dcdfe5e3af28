/*
 * Receives a payment status code and its accompanying string.
 */
package pay.channel;

public interface PayStatusListener {
    void onPayResult(int code, String msg);
}
