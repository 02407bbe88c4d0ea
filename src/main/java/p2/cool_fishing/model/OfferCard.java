/*
 * Holds an offer's ids, prices, name and picture; the fields are package-private with no setters,
 * and getName and getPicture map null to an empty string.
 */
package p2.cool_fishing.model;

public class OfferCard {

	int idItem, marketId, price, oldprice;
	String name, picture;

	public String getName() {
		return name == null  ? "" : name;
	}

	public int getIdItem() {
		return idItem;
	}

	public int getMarketId() {
		return marketId;
	}
	
	public int getPrice() {
		return price;
	}
	
	public int getOldprice() {
		return oldprice;
	}
	
	public String getPicture() {
		return picture == null  ? "" : picture;
	}
}
