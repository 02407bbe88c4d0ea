/*
 * Click callback for an offer row that passes its position, offer id and trophy id.
 */
package p2.cool_fishing.interfaces;

public interface ItemOfferClickListener {
    void onClick( final int position, final int idOffer, final int idTrophy);
}
