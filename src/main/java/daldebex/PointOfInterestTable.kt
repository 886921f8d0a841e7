/*
 * Carries one point of interest for itemId: a street address with an optional country and address
 * addition, plus coordinates with an optional altitude. The nested Adapter converts country to and
 * from a String.
 */
package daldebex

import com.ixberia.cmf.mp.model.enums.poi.Country
import com.squareup.sqldelight.ColumnAdapter

/**
 * latitude and longitude are required Doubles, so a row cannot be built without a position.
 */
public data class PointOfInterestTable(
  public val rowId: Long,
  public val itemId: String,
  public val country: Country?,
  public val city: String,
  public val postalCode: String,
  public val street: String,
  public val addressAddition: String?,
  public val latitude: Double,
  public val longitude: Double,
  public val altitude: Double?
) {
  public override fun toString(): String = """
  |PointOfInterestTable [
  |  rowId: $rowId
  |  itemId: $itemId
  |  country: $country
  |  city: $city
  |  postalCode: $postalCode
  |  street: $street
  |  addressAddition: $addressAddition
  |  latitude: $latitude
  |  longitude: $longitude
  |  altitude: $altitude
  |]
  """.trimMargin()

  public class Adapter(
    public val countryAdapter: ColumnAdapter<Country, String>
  )
}
