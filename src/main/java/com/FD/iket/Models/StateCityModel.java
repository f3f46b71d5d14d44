/*
 * Server reply whose Data holds the list of State objects returned.
 */
package com.FD.iket.Models;

import java.util.List;

public class StateCityModel extends ApiResponse<List<State>> {
}
