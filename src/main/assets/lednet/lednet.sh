#!/bin/sh
# Sent to a Snap with firmware 2.2.104 or below by LedNetHelp (script: telnet.txt, whose first two
# lines are the login of the camera stand-in's shell). The firmware's own replacement files are not
# part of this source; this file stands in for them.
