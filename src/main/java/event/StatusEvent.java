package event;

/**
 * RxBus event of the email binding: type 1 resend the code, type 3 bound (data = the email).
 */
public class StatusEvent {
    public int type;
    public String data;

    public StatusEvent(int type) {
        this.type = type;
    }
}
