/*
 * Server reply whose Data holds the list of City objects returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class CityAreaModel extends ApiResponse<List<City>> {
}
