package p2.cool_fishing.Halper;

/**
 * Holder for a failed mobile payment. MobilePayActivity creates one and reads nothing from it yet.
 */
public class ErrorPayment {

    public ErrorPayment() {
    }
}
