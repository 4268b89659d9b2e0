package com.garderen.as.server.pluggable.service.sample;

import com.garderen.as.server.pluggable.service.Service;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A user of the sample e-commerce provider, kept as a JSON file per user name. It is read from
 * that file with no login date; the provider sets it as the context user on login.
 */
public class SampleUser extends Service.User<SampleUser>
{
	private static final long serialVersionUID = 1L;

	private String email;
	private String password;
	private String firstName;

	@JsonCreator
	public SampleUser(@JsonProperty("name") String name)
	{
		super(name, false);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
}
